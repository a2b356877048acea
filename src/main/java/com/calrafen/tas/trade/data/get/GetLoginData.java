/*
 * Mutable login request carrying client address, identifier, client type, version, login account,
 * password, account type, serial number and trade code. All nine are strings with a getter and a
 * setter each. None of the setters checks format or range, so an account type outside the listed
 * 1–3 codes is still accepted, and any field that is never set stays null.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员账号登陆
 */
public class GetLoginData implements Parcelable {
	
	// IP地址
	private String IP;
	
	// GUID
	private String GUID;
	
	// 客户端系统类型
	private String ClientType;
	
	// 版本号
	private String Version;
	
	// 登陆账号
	private String LoginCode;
	
	// 登陆密码
	private String Password;
	
	// 身份类别, 1 普通用户, 2 代理商帐号, 3 交易员帐号
	private String AccountType;
	
	// 流水号
	private String SerialNumber;
	
	// 功能号
	private String TradeCode;

	public String getAccountType() {
		return AccountType;
	}

	public String getClientType() {
		return ClientType;
	}

	public String getGUID() {
		return GUID;
	}

	public String getIP() {
		return IP;
	}

	public String getLoginCode() {
		return LoginCode;
	}

	/**
	 * Returns the stored text exactly as it was set.
	 */
	public String getPassword() {
		return Password;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public String getVersion() {
		return Version;
	}

	/**
	 * Stores the text without checking it against the account-type codes listed on the field.
	 */
	public void setAccountType(String accountType) {
		AccountType = accountType;
	}

	public void setClientType(String clientType) {
		ClientType = clientType;
	}

	/**
	 * Stores the identifier as given; no identifier is generated here.
	 */
	public void setGUID(String gUID) {
		GUID = gUID;
	}

	public void setIP(String iP) {
		IP = iP;
	}

	public void setLoginCode(String loginCode) {
		LoginCode = loginCode;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setVersion(String version) {
		Version = version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
