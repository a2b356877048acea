/*
 * Carries an int SerialNumber together with Currency and CusBankId strings. The strings start
 * empty and the serial number starts at 0.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class BankKeyDataReq extends TasData
{
	private int SerialNumber;
	private String Currency="";
	/**
	 * Spelled CusBankId here but CusBankID in BankSignPWDConfrimReq, and each class's accessor
	 * names follow its own spelling.
	 */
	private String CusBankId="";
	
	public String getCurrency() {
		return Currency;
	}
	public String getCusBankId() {
		return CusBankId;
	}
	public int getSerialNumber() {
		return SerialNumber;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public void setCusBankId(String cusBankId) {
		CusBankId = cusBankId;
	}
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
}
