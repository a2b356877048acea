/*
 * Holds eleven string fields describing one market: exchange and market codes and ids, name,
 * status, type, interest, order right, reckon time and time stamp. Plain getters and setters store
 * and return them unchanged. Nothing is parsed, so status and times stay as text and every getter
 * returns null until its setter runs.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketInfoData implements Parcelable {

	/**
	 * Both a code and an id are kept, for the exchange and for the market; this class does not
	 * link or check them against each other.
	 */
	private String ExchangeCode;
	private String ExchangeId;
	private String Interest;
	private String MarketCode;
	private String MarketId;
	private String MarketName;
	private String MarketStatus;
	private String MarketType;
	private String OrderRight;
	/**
	 * ReckonTime and TimeStamp are raw strings, so any parsing or time comparison has to happen in
	 * the code that reads them.
	 */
	private String ReckonTime;
	private String TimeStamp;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getExchangeCode() {
		return ExchangeCode;
	}

	public String getExchangeId() {
		return ExchangeId;
	}

	public String getInterest() {
		return Interest;
	}

	public String getMarketCode() {
		return MarketCode;
	}

	public String getMarketId() {
		return MarketId;
	}

	public String getMarketName() {
		return MarketName;
	}

	public String getMarketStatus() {
		return MarketStatus;
	}

	public String getMarketType() {
		return MarketType;
	}

	public String getOrderRight() {
		return OrderRight;
	}

	public String getReckonTime() {
		return ReckonTime;
	}

	public String getTimeStamp() {
		return TimeStamp;
	}

	public void setExchangeCode(String exchangeCode) {
		this.ExchangeCode = exchangeCode;
	}

	public void setExchangeId(String exchangeId) {
		this.ExchangeId = exchangeId;
	}

	public void setInterest(String interest) {
		this.Interest = interest;
	}

	public void setMarketCode(String marketCode) {
		this.MarketCode = marketCode;
	}

	public void setMarketId(String marketId) {
		this.MarketId = marketId;
	}

	public void setMarketName(String marketName) {
		this.MarketName = marketName;
	}

	public void setMarketStatus(String marketStatus) {
		this.MarketStatus = marketStatus;
	}

	public void setMarketType(String marketType) {
		this.MarketType = marketType;
	}

	public void setOrderRight(String orderRight) {
		this.OrderRight = orderRight;
	}

	public void setReckonTime(String reckonTime) {
		this.ReckonTime = reckonTime;
	}

	public void setTimeStamp(String timeStamp) {
		this.TimeStamp = timeStamp;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
