/*
 * Carries one quote row as received, with every value kept as a String and no parsing or defaults,
 * so any getter returns null until its setter has run. The fields cover the goods identity,
 * session totals, best ask and bid with their volumes, price extremes, previous close and settle,
 * and the upper and lower limits.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessGoodsSubData implements Parcelable {
	
	/**
	 * Identity of the row. Nothing here ties GoodsCode and Symbol together or checks that they
	 * agree.
	 */
	private String GoodsCode;
	private String Symbol;
	/**
	 * Running totals, kept as text, so callers must parse them before doing any arithmetic.
	 */
	private String TotalVolume;
	private String TotalTurnover;
	private String HoldVolume;
	/**
	 * Best ask and bid, each paired with its own volume field.
	 */
	private String Ask;
	private String AskVolume;
	private String Bid;
	private String BidVolume;
	/**
	 * Decimal places stay in text form. BusinessGoodsData.setDecimalPlace accepts that form and
	 * turns null or empty into 0.
	 */
	private String DecimalPlace;
	/**
	 * AtTime and Time are stored side by side, with no conversion between them.
	 */
	private String AtTime;
	private String Highest;
	private String Lowest;
	/**
	 * Previous-session values are kept next to the current ones, and this class does no comparison
	 * between them.
	 */
	private String PreClose;
	private String Opened;
	private String Last;
	private String Time;
	private String PreSettle;
	private String PreHoldVolume;
	/**
	 * Price limits, stored without any check against Last or the other prices.
	 */
	private String LimitHigh;
	private String LimitLow;
	
	public String getAsk() {
		return Ask;
	}
	public String getAskVolume() {
		return AskVolume;
	}
	public String getAtTime() {
		return AtTime;
	}
	public String getBid() {
		return Bid;
	}
	public String getBidVolume() {
		return BidVolume;
	}
	public String getDecimalPlace() {
		return DecimalPlace;
	}
	public String getGoodsCode() {
		return GoodsCode;
	}
	public String getHighest() {
		return Highest;
	}
	public String getHoldVolume() {
		return HoldVolume;
	}
	public String getLast() {
		return Last;
	}
	public String getLimitHigh() {
		return LimitHigh;
	}
	public String getLimitLow() {
		return LimitLow;
	}
	public String getLowest() {
		return Lowest;
	}
	public String getOpened() {
		return Opened;
	}
	public String getPreClose() {
		return PreClose;
	}
	public String getPreHoldVolume() {
		return PreHoldVolume;
	}
	public String getPreSettle() {
		return PreSettle;
	}
	public String getSymbol() {
		return Symbol;
	}
	public String getTime() {
		return Time;
	}
	public String getTotalTurnover() {
		return TotalTurnover;
	}
	public String getTotalVolume() {
		return TotalVolume;
	}
	public void setAsk(String ask) {
		Ask = ask;
	}
	public void setAskVolume(String askVolume) {
		AskVolume = askVolume;
	}
	public void setAtTime(String atTime) {
		AtTime = atTime;
	}
	public void setBid(String bid) {
		Bid = bid;
	}
	public void setBidVolume(String bidVolume) {
		BidVolume = bidVolume;
	}
	public void setDecimalPlace(String decimalPlace) {
		DecimalPlace = decimalPlace;
	}
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
	public void setHighest(String highest) {
		Highest = highest;
	}
	public void setHoldVolume(String holdVolume) {
		HoldVolume = holdVolume;
	}
	public void setLast(String last) {
		Last = last;
	}
	public void setLimitHigh(String limitHigh) {
		LimitHigh = limitHigh;
	}
	public void setLimitLow(String limitLow) {
		LimitLow = limitLow;
	}
	public void setLowest(String lowest) {
		Lowest = lowest;
	}
	public void setOpened(String opened) {
		Opened = opened;
	}
	public void setPreClose(String preClose) {
		PreClose = preClose;
	}
	public void setPreHoldVolume(String preHoldVolume) {
		PreHoldVolume = preHoldVolume;
	}
	public void setPreSettle(String preSettle) {
		PreSettle = preSettle;
	}
	public void setSymbol(String symbol) {
		Symbol = symbol;
	}
	public void setTime(String time) {
		Time = time;
	}
	public void setTotalTurnover(String totalTurnover) {
		TotalTurnover = totalTurnover;
	}
	public void setTotalVolume(String totalVolume) {
		TotalVolume = totalVolume;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

}
