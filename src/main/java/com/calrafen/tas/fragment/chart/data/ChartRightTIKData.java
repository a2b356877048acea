/*
 * Holds one tick-level trade record: time, price, ask and bid with their volumes, exchange date,
 * hold increment and volume, order id, trade direction and kind, turnover and volume. Every value
 * is kept as a string exactly as the caller passes it, with no parsing, checking or derived
 * fields. Callers fill a record through the setters and read it back through the matching getters.
 */
package com.calrafen.tas.fragment.chart.data;

import android.os.Parcel;
import android.os.Parcelable;

/**右边TIK成交信息*/
public class ChartRightTIKData implements Parcelable{
	/**
	 * Each field starts out non-null, so a getter returns a non-null string until its setter is
	 * given null.
	 */
	private String AtTime="";
	/**
	 * Prices and volumes are not converted to numbers here, so any numeric formatting or
	 * comparison falls to the code that reads them.
	 */
	private String Price="";
	private String Ask="";
	private String AskVolume="";
	private String Bid="";
	private String BidVolume="";
	private String ExchangeDate="";
	private String HoldIncrement="";
	private String HoldVolume="";
	private String OrderId="";
	private String TradeDirection="";
	private String TradeKind="";
	private String Turnover="";
	private String Volume="";
	
	public int describeContents(){
		return 0;
	}
	
	public void writeToParcel(Parcel dest, int flags){
		
	}
	public String getAsk(){
		return Ask;
	}
	public String getAskVolume(){
		return AskVolume;
	}
	public String getAtTime(){
		return AtTime;
	}
	public String getBid(){
		return Bid;
	}
	public String getBidVolume(){
		return BidVolume;
	}
	public String getExchangeDate(){
		return ExchangeDate;
	}
	public String getHoldIncrement(){
		return HoldIncrement;
	}
	public String getHoldVolume(){
		return HoldVolume;
	}
	public String getOrderId(){
		return OrderId;
	}
	public String getPrice(){
		return Price;
	}
	public String getTradeDirection(){
		return TradeDirection;
	}
	public String getTradeKind(){
		return TradeKind;
	}
	public String getTurnover(){
		return Turnover;
	}
	public String getVolume(){
		return Volume;
	}
	public void setAsk(String ask){
		Ask = ask;
	}
	public void setAskVolume(String askVolume){
		AskVolume = askVolume;
	}
	public void setAtTime(String atTime){
		AtTime = atTime;
	}
	public void setBid(String bid){
		Bid = bid;
	}
	public void setBidVolume(String bidVolume){
		BidVolume = bidVolume;
	}
	public void setExchangeDate(String exchangeDate){
		ExchangeDate = exchangeDate;
	}
	public void setHoldIncrement(String holdIncrement){
		HoldIncrement = holdIncrement;
	}
	public void setHoldVolume(String holdVolume){
		HoldVolume = holdVolume;
	}
	public void setOrderId(String orderId){
		OrderId = orderId;
	}
	public void setPrice(String price){
		Price = price;
	}
	public void setTradeDirection(String tradeDirection){
		TradeDirection = tradeDirection;
	}
	public void setTradeKind(String tradeKind){
		TradeKind = tradeKind;
	}
	public void setTurnover(String turnover){
		Turnover = turnover;
	}
	public void setVolume(String volume){
		Volume = volume;
	}
	
}
