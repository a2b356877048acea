/*
 * Holds an exchange's trading-session record in thirteen string fields, with a matching getter and
 * setter for each. It has the same field names and accessors as TradeInfoData in this package but
 * is a separate type, so one cannot be passed where the other is expected without copying each
 * field. No value is parsed or validated, and each getter returns exactly what the last setter
 * stored. The class is declared Parcelable.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TraderInfo implements Parcelable{
	/**
	 * No field has an initializer, so every getter returns null until its setter runs, and setters
	 * also accept null.
	 */
	private String ExchangeCode;
	private String ExchangeName;
	private String ExchangeId;
	private String ExchangeOtherCode;
	private String SysReckonMode;
	private String OpenMode;
	/**
	 * Dates and times stay strings, so any comparison or sorting on them depends on the text
	 * format callers store.
	 */
	private String TradeDate;
	private String NextDate;
	private String OpenTime;
	private String CloseTime;
	private String OpenCloseMode;
	private String ReckonMode;
	private String ReckonTime;

	@Override
	public int describeContents() {
		// Returning 0 tells the Parcelable machinery the contents carry no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
	}

	public String getCloseTime() {
		return CloseTime;
	}

	public String getExchangeCode() {
		return ExchangeCode;
	}

	public String getExchangeId() {
		return ExchangeId;
	}

	public String getExchangeName() {
		return ExchangeName;
	}

	public String getExchangeOtherCode() {
		return ExchangeOtherCode;
	}

	public String getNextDate() {
		return NextDate;
	}

	public String getOpenCloseMode() {
		return OpenCloseMode;
	}

	public String getOpenMode() {
		return OpenMode;
	}

	public String getOpenTime() {
		return OpenTime;
	}

	public String getReckonMode() {
		return ReckonMode;
	}

	public String getReckonTime() {
		return ReckonTime;
	}

	public String getSysReckonMode() {
		return SysReckonMode;
	}

	public String getTradeDate() {
		return TradeDate;
	}

	public void setCloseTime(String closeTime) {
		CloseTime = closeTime;
	}

	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}

	public void setExchangeId(String exchangeId) {
		ExchangeId = exchangeId;
	}

	public void setExchangeName(String exchangeName) {
		ExchangeName = exchangeName;
	}

	public void setExchangeOtherCode(String exchangeOtherCode) {
		ExchangeOtherCode = exchangeOtherCode;
	}

	public void setNextDate(String nextDate) {
		NextDate = nextDate;
	}

	public void setOpenCloseMode(String openCloseMode) {
		OpenCloseMode = openCloseMode;
	}

	public void setOpenMode(String openMode) {
		OpenMode = openMode;
	}

	public void setOpenTime(String openTime) {
		OpenTime = openTime;
	}

	public void setReckonMode(String reckonMode) {
		ReckonMode = reckonMode;
	}

	public void setReckonTime(String reckonTime) {
		ReckonTime = reckonTime;
	}

	public void setSysReckonMode(String sysReckonMode) {
		SysReckonMode = sysReckonMode;
	}

	public void setTradeDate(String tradeDate) {
		TradeDate = tradeDate;
	}
}
