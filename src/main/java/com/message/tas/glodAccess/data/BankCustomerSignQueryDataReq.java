/*
 * Carries an int serial number and two strings, TradeCode and SignStatus, each with a plain getter
 * and setter.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class BankCustomerSignQueryDataReq extends TasData
{
	/**
	 * It has no initialiser, so it reads as 0 until setSerialNumber is called.
	 */
	private int SerialNumber;
	private String TradeCode="";
	private String SignStatus="";
	public int getSerialNumber() {
		return SerialNumber;
	}
	public String getSignStatus() {
		return SignStatus;
	}
	public String getTradeCode() {
		return TradeCode;
	}
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
	public void setSignStatus(String signStatus) {
		SignStatus = signStatus;
	}
	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}
}
