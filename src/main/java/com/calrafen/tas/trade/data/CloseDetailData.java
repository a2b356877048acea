/*
 * Holds one closed-trade record as text, with a few getters that normalize or reformat on read.
 * getClosePL and getClosePrice replace a null or empty value with "0" in the field itself.
 * getClosePrice then passes the stored price to DateUtils.formatDecimal with the precision from
 * getHqExchFigures. That precision comes from the application's shared quote map, keyed by
 * getQuantityLimit() plus GoodsCode, so GoodsCode should be set before the close price is read.
 * getTradeTime1 turns a full timestamp into a short month-day hour-minute form.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CloseDetailData implements Parcelable{

    /**
     * Every field is raw text as delivered, numeric ones included; only ClosePL and ClosePrice get
     * a default, and only when their getters run.
     */
    private String BuyOrSell;// 买卖方向
    private String OrderID;// 成交流水号
    private String TradeDate;// 交易日期
    private String TradeTime;// 成交时间
    private String OpenTime;// 开仓时间
    private String TradeCode;// 成交品种
    private String GoodsCode;// 商品代码
    private String OpenPrice;// 开仓价格
    private String ClosePrice;// 平仓价格
    private String Quantity;// 成交手数
    private String TradeAmount;// 成交金额
    private String ClosePL;// 平仓盈亏
    private String Charge;// 手续费
    private String EntrustId;// 委托编号
    private String RelationTicket;// 持仓票号
    private String OpenClose;// 买卖开平
    private String HolderPrice;// 持仓均价

    public String getBuyOrSell() {
        return BuyOrSell;
    }

    public String getCharge() {
        return Charge;
    }

    public String getClosePL() {
        // Null and empty both become "0" and are written back to the field, so this getter never
        // returns null or empty.
        if(ClosePL==null){
            ClosePL="0";
        }
        if("".equals(ClosePL)){
            ClosePL="0";
        }
        return ClosePL;
    }

    public String getClosePrice() {
        // Defaulting to "0" first gives formatDecimal a numeric string even when no price was set;
        // the precision passed is getHqExchFigures(), which is 0 when the quote map has no entry
        // for this goods code.
        if(ClosePrice==null){
            ClosePrice="0";
        }
        if("".equals(ClosePrice)){
        	ClosePrice="0";
        }
        
        // 按配置显示精度
        return DateUtils.formatDecimal(ClosePrice,getHqExchFigures());
    }


    public String getEntrustId() {
        return EntrustId;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getHolderPrice() {
        return HolderPrice;
    }

    /**
     * Builds the key as getQuantityLimit() concatenated with the goods code and casts the map
     * entry to MarketData, so the map must hold MarketData under that key. A missing entry gives
     * 0, and a present entry's HqExchFigures must be integer text or parseInt throws
     * NumberFormatException.
     */
    public int getHqExchFigures() {
        MarketData data1 = (MarketData) GlobalApplication.getInstance().getQuoteMap()
                .get(GlobalApplication.getInstance().getQuantityLimit()+getGoodsCode());
        return data1 == null ? 0 : Integer.parseInt(data1.getHqExchFigures());
    }

    public String getOpenClose() {
        return OpenClose;
    }

    public String getOpenPrice() {
        return OpenPrice;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getQuantity() {
        return Quantity;
    }



    public String getRelationTicket() {
        return RelationTicket;
    }

    public String getTradeAmount() {
        return TradeAmount;
    }

    public String getTradeCode() {
        return TradeCode;
    }

    public String getTradeDate() {
        return TradeDate;
    }

    public String getTradeTime() {
        return TradeTime;
    }
    
    
    /**
     * 时间格式的转换
     */
    public String getTradeTime1(){
    	// Null or empty text skips formatting and is returned unchanged.
    	if(TradeTime!=null && !"".equals(TradeTime)){
    		   SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		   SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd HH:mm");
    		   Date simpleDate;
    		   String string = "";
    		   try {
    			  // The "T" separator becomes a space so the text fits the yyyy-MM-dd HH:mm:ss
    			  // pattern; input shaped yyyy-MM-ddTHH:mm:ss comes out as MM-dd HH:mm, dropping
    			  // the year and seconds, and parse ignores any text after the seconds.
    			  string=TradeTime.replace("T"," ");
    		 	  simpleDate=simpleDateFormat1.parse(string);
    			  string=simpleDateFormat2.format(simpleDate);
    			  return string;
    		 } catch (ParseException e) {
		 		// On a parse failure the stack trace is printed and control falls through to
		 		// return the raw TradeTime.
		 		e.printStackTrace();
		 	}
    	}
	return TradeTime;
    }
    
    public void setBuyOrSell(String buyOrSell) {
        BuyOrSell = buyOrSell;
    }

    public void setCharge(String charge) {
        Charge = charge;
    }

    public void setClosePL(String closePL) {
        ClosePL = closePL;
    }

    public void setClosePrice(String closePrice) {
        ClosePrice = closePrice;
    }


    public void setEntrustId(String entrustId) {
        EntrustId = entrustId;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public void setHolderPrice(String holderPrice) {
        HolderPrice = holderPrice;
    }

    public void setOpenClose(String openClose) {
        OpenClose = openClose;
    }

    public void setOpenPrice(String openPrice) {
        OpenPrice = openPrice;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }


    public void setRelationTicket(String relationTicket) {
        RelationTicket = relationTicket;
    }

    public void setTradeAmount(String tradeAmount) {
        TradeAmount = tradeAmount;
    }

    public void setTradeCode(String tradeCode) {
        TradeCode = tradeCode;
    }

    public void setTradeDate(String tradeDate) {
        TradeDate = tradeDate;
    }

    public void setTradeTime(String tradeTime) {
        TradeTime = tradeTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
