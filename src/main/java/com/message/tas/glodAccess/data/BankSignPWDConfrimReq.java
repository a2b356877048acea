/*
 * Carries an int SerialNumber and six strings. Each string starts empty, and the getters and
 * setters store and return values unchanged.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class BankSignPWDConfrimReq extends TasData
{
	private int SerialNumber;
	private String Currency="";
	/**
	 * The ID spelling here produces getCusBankID and setCusBankID, which differ from the CusBankId
	 * accessors in BankKeyDataReq.
	 */
	private String CusBankID="";
	private String AccountCode="";
	/**
	 * Kept as a String, while BankSignData holds ExtOperatorID as an int, so copying it across
	 * needs a conversion. ExchTicket is a String in both classes.
	 */
	private String ExtOperatorID="";
	private String ExchTicket="";
	/**
	 * Stored and returned exactly as set, with no encoding applied. The int SerialNumber above
	 * starts at 0 because it has no initialiser.
	 */
	private String BankAccountPWD="";
	
	public String getAccountCode() {
		return AccountCode;
	}
	public String getBankAccountPWD() {
		return BankAccountPWD;
	}
	public String getCurrency() {
		return Currency;
	}
	public String getCusBankID() {
		return CusBankID;
	}
	public String getExchTicket() {
		return ExchTicket;
	}
	public String getExtOperatorID() {
		return ExtOperatorID;
	}
	public int getSerialNumber() {
		return SerialNumber;
	}
	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}
	public void setBankAccountPWD(String bankAccountPWD) {
		BankAccountPWD = bankAccountPWD;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public void setCusBankID(String cusBankID) {
		CusBankID = cusBankID;
	}
	public void setExchTicket(String exchTicket) {
		ExchTicket = exchTicket;
	}
	public void setExtOperatorID(String extOperatorID) {
		ExtOperatorID = extOperatorID;
	}
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
}
