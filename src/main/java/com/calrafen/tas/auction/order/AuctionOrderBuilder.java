/*
 * Assembles MarketOpenData close orders. Caller-supplied price, direction, goods code, quantity,
 * valid time and order mode are combined with the account type, member code and account id read
 * from GlobalApplication. Both methods fill the same fields, and createOrderWithTicket also sets
 * the relation ticket.
 */
package com.calrafen.tas.auction.order;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketOpenData;

/**
 * 报单操作
 */
public class AuctionOrderBuilder {

    public AuctionOrderBuilder() {
    }
    // 创建报单
    public MarketOpenData createOrder(String price, int buyorSell, String goodsCode, int quantity,
                                      String validTime, String orderMode) {
        MarketOpenData marketopen = new MarketOpenData();
        marketopen.setEntrustPrice(price);
        marketopen.setBuyOrSell(buyorSell);
        marketopen.setCloseMode("-1");
        marketopen.setOrderMode(orderMode);
        // The account type is held as text and parsed here, so a non-numeric value throws
        // NumberFormatException to the caller.
        marketopen.setAccountType(Integer.parseInt(GlobalApplication.getInstance().getAccountInfo().getAccountType()));
        // The member code comes from getOrderId, while trade code and operator code both take the
        // account id.
        marketopen.setMemberCode(GlobalApplication.getInstance().getOrderId());
        marketopen.setTradeCode(GlobalApplication.getInstance().getAccountId());
        marketopen.setOperatorCode(GlobalApplication.getInstance().getAccountId());
        marketopen.setGoodsCode(goodsCode);
        marketopen.setEntrustQuantity(quantity);
        marketopen.setValidTime(validTime);
        // Close mode "-1" and order type 116 are fixed for every order built here.
        marketopen.setOrderType(116);
        return marketopen;
    }

    // 创建带关联单号的报单
    public MarketOpenData createOrderWithTicket(String price, int buyorSell,
                                                String goodsCode, int quantity, String validTime, String orderMode,
                                                String relationTicket) {
        MarketOpenData marketopen = new MarketOpenData();
        marketopen.setEntrustPrice(price);
        marketopen.setBuyOrSell(buyorSell);
        marketopen.setCloseMode("-1");
        marketopen.setOrderMode(orderMode);
        marketopen.setAccountType(Integer.parseInt(GlobalApplication.getInstance().getAccountInfo().getAccountType()));
        marketopen.setMemberCode(GlobalApplication.getInstance().getOrderId());
        marketopen.setTradeCode(GlobalApplication.getInstance().getAccountId());
        marketopen.setOperatorCode(GlobalApplication.getInstance().getAccountId());
        marketopen.setGoodsCode(goodsCode);

        marketopen.setEntrustQuantity(quantity);
        marketopen.setValidTime(validTime);
        marketopen.setOrderType(116);
        // The only field createOrder leaves unset.
        marketopen.setRelationTicket(relationTicket);
        return marketopen;
    }

}
