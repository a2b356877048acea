/*
 * Carries a query for one trade account over an application date range, plus a serial number, as a
 * mutable bean on TasData. Strings start empty and SerialNumber at -1; setters store values
 * unchecked, so nothing stops the begin date from following the end date.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class OutAccessQueryDataReq extends TasData {
	private String TradeCode = "";
	private String ApplicationBeginDate = "";
	private String ApplicationEndDate = "";
	private int SerialNumber = -1;

	public String getApplicationBeginDate() {
		return ApplicationBeginDate;
	}

	public String getApplicationEndDate() {
		return ApplicationEndDate;
	}

	public int getSerialNumber() {
		return SerialNumber;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public void setApplicationBeginDate(String applicationBeginDate) {
		ApplicationBeginDate = applicationBeginDate;
	}

	public void setApplicationEndDate(String applicationEndDate) {
		ApplicationEndDate = applicationEndDate;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

}
