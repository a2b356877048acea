/*
 * Builds MarketOpenData order objects and pads key/value text into aligned rows. The two build
 * methods fill a new object from their arguments plus account and member ids read from the
 * GlobalApplication singleton. They differ in order type (115 or 104) and in the extra fields each
 * sets. maxKeyValueLength and padRow work as a pair: the first finds the widest key plus value,
 * and the second pads one row against that width. The two volume getters read the latest pushed
 * BidMarketData for a goods code.
 */
package com.calrafen.tas.auction.format;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.trade.data.MarketOpenData;

public class AuctionOrderHelper {

	private int columnGap = 2;

	/**
	 * Appends two spaces per count, so nLen 3 gives six characters, and zero or a negative count
	 * gives "".
	 */
	private String makeSpaces(int nLen) {
		String s = "";
		for (int i = 0; i < nLen; i++) {
			s += "  ";
		}
		return s;
	}

	/**
	 * Each row needs non-null entries at indexes 0 and 1. An empty array returns 0.
	 */
	public int maxKeyValueLength(String[][] arrKeyValues) {
		int nMaxValue = 0;
		for (int i = 0; i < arrKeyValues.length; i++) {
			int nTotal = arrKeyValues[i][0].length()
					+ arrKeyValues[i][1].length();
			if (nMaxValue < nTotal) {
				nMaxValue = nTotal;
			}
		}
		return nMaxValue;
	}

	public MarketOpenData buildMarketOrder(int buyOrSell, float amount,
			String goodsCode, String entrustPrice, String orderMode) {
		MarketOpenData marketOpenData = new MarketOpenData();
		marketOpenData.setGoodsCode(goodsCode);
		marketOpenData.setTradeCode(GlobalApplication.getInstance()
				.getAccountId());
		marketOpenData.setEntrustPrice(entrustPrice);
		marketOpenData.setBuyOrSell(buyOrSell);
		marketOpenData.setOperatorCode(GlobalApplication.getInstance()
				.getAccountId());

		/** 允许的偏差 **/
		marketOpenData.setAllowTradeSub(20.0F);

		/** 会员号 **/
		marketOpenData.setMemberCode(GlobalApplication.getInstance()
				.getOrderId());
		marketOpenData.setOrderType(115);

		marketOpenData.setEntrustQuantity(amount);
		// parseInt throws NumberFormatException if the account type is not integer text.
		marketOpenData.setAccountType(Integer.parseInt(GlobalApplication
				.getInstance().getAccountInfo().getAccountType()));
		marketOpenData.setCloseMode("-1");
		marketOpenData.setOrderMode(orderMode);
		return marketOpenData;
	}

	/**
	 * Unlike buildMarketOrder, this sets the valid time but leaves account type and close mode
	 * unset.
	 */
	public MarketOpenData buildValidTimeOrder(int buyOrSell, float amount,
			String goodsCode, String entrustPrice, String orderMode,
			String validTime) {

		MarketOpenData marketOpenData = new MarketOpenData();
		marketOpenData.setGoodsCode(goodsCode);
		marketOpenData.setTradeCode(GlobalApplication.getInstance()
				.getAccountId());
		marketOpenData.setEntrustPrice(entrustPrice);
		marketOpenData.setBuyOrSell(buyOrSell);
		marketOpenData.setOperatorCode(GlobalApplication.getInstance()
				.getAccountId());

		/** 允许的偏差 **/
		marketOpenData.setAllowTradeSub(20.0F);

		/** 会员号 **/
		marketOpenData.setMemberCode(GlobalApplication.getInstance()
				.getOrderId());
		marketOpenData.setOrderType(104);

		marketOpenData.setEntrustQuantity(amount);
		marketOpenData.setOrderMode(orderMode);
		marketOpenData.setValidTime(validTime);
		return marketOpenData;
	}

	public String padRow(int nSingleColumnWidth, String sKey, String sValue) {
		int nTotalWith = nSingleColumnWidth;
		// With width 10, key "Ab" and value "12": 2 + 10 - 4 = 8 counts, which makeSpaces turns
		// into 16 spaces. A pair longer than width plus gap gives a negative count and no padding.
		int nSpaceCount = columnGap + nTotalWith - (sKey + sValue).length();
		String sSpace = makeSpaces(nSpaceCount);
		return sKey + sSpace + sValue;
	}

	public String getAskVolume2(String goodCode) {
		// "%20" and "##" are stripped so the code matches the keys in the push map. If get returns
		// null, the return line throws NullPointerException.
		goodCode=goodCode.replace("%20","");
		goodCode=goodCode.replace("##","");
		//获取当前的买量和卖量
		BidMarketData bMarket= (BidMarketData) GlobalApplication.getInstance().getPushMap().get(goodCode);
		return bMarket.getHistoryData().getAskVolume();
	}
	public String getBidVolume2(String goodCode) {
		goodCode=goodCode.replace("%20","");
		goodCode=goodCode.replace("##","");
		//获取当前的买量和卖量
		BidMarketData bMarket= (BidMarketData) GlobalApplication.getInstance().getPushMap().get(goodCode);
		return bMarket.getHistoryData().getBidVolume();
	}

}
