/*
 * Holds a password change request for one account as a mutable bean on TasData: the trade account,
 * account type, old and new pairs for the trade, login, phone and Comm passwords, and a serial
 * number. ModifyPwdRequest.buildRequest fills TradeCode, AccountType and SerialNumber itself, then
 * turns the bean into JSON with Gson.
 */
package com.message.tas.modifyPWD.data;

import com.message.tas.global.TasData;

public class TasModifyData extends TasData{
	/**
	 * No field has an initializer, so unset passwords stay null and SerialNumber stays 0; a
	 * default Gson instance, like the one buildRequest creates, leaves null fields out of its
	 * output.
	 */
	private String TradeCode;				//交易账号
	/**
	 * buildRequest overwrites TradeCode and AccountType from GlobalApplication, so values set here
	 * before that call are lost.
	 */
	private String AccountType;				//账户类型
	private String NewTaPWD;				//新交易密码
	private String NewLoginPWD;				//新登录密码
	private String OldTaPWD;				//旧交易密码
	private String OldLoginPWD;				//旧登录密码
	private String NewPhonePWD;				//新电话密码
	private String OldPhonePWD;				//旧电话密码
	/**
	 * Overwritten by buildRequest with the serial number of the request header.
	 */
	private int SerialNumber;
	private String OldCommPWD;
	private String NewCommPWD;
	
	public String getOldCommPWD() {
		return OldCommPWD;
	}
	public void setOldCommPWD(String oldCommPWD) {
		OldCommPWD = oldCommPWD;
	}
	public String getNewCommPWD() {
		return NewCommPWD;
	}
	public void setNewCommPWD(String newCommPWD) {
		NewCommPWD = newCommPWD;
	}
	public String getAccountType() {
		return AccountType;
	}
	public String getNewLoginPWD() {
		return NewLoginPWD;
	}
	public String getNewPhonePWD() {
		return NewPhonePWD;
	}
	public String getNewTaPWD() {
		return NewTaPWD;
	}
	public String getOldLoginPWD() {
		return OldLoginPWD;
	}
	public String getOldPhonePWD() {
		return OldPhonePWD;
	}
	public String getOldTaPWD() {
		return OldTaPWD;
	}
	public int getSerialNumber() {
		return SerialNumber;
	}
	public String getTradeCode() {
		return TradeCode;
	}
	public void setAccountType(String accountType) {
		AccountType = accountType;
	}
	public void setNewLoginPWD(String newLoginPWD) {
		NewLoginPWD = newLoginPWD;
	}
	public void setNewPhonePWD(String newPhonePWD) {
		NewPhonePWD = newPhonePWD;
	}
	public void setNewTaPWD(String newTaPWD) {
		NewTaPWD = newTaPWD;
	}
	public void setOldLoginPWD(String oldLoginPWD) {
		OldLoginPWD = oldLoginPWD;
	}
	public void setOldPhonePWD(String oldPhonePWD) {
		OldPhonePWD = oldPhonePWD;
	}
	public void setOldTaPWD(String oldTaPWD) {
		OldTaPWD = oldTaPWD;
	}
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}
    
}
