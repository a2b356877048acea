/*
 * Stores five account strings (status, type, area code, member code and trade code) with plain
 * getters and setters. No field has a default, so each getter returns null until its setter runs.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginData implements Parcelable {

	/**
	 * Status and type are kept as raw strings; no code here interprets or validates their values.
	 */
	private String AccountStatus;
	private String AccountType;
	private String AreaCode;
	private String MemberCode;
	private String TradeCode;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAccountStatus() {
		return AccountStatus;
	}

	public String getAccountType() {
		return AccountType;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public String getMemberCode() {
		return MemberCode;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public void setAccountStatus(String accountStatus) {
		this.AccountStatus = accountStatus;
	}

	public void setAccountType(String accountType) {
		this.AccountType = accountType;
	}

	public void setAreaCode(String areaCode) {
		this.AreaCode = areaCode;
	}

	public void setMemberCode(String memberCode) {
		this.MemberCode = memberCode;
	}

	public void setTradeCode(String tradeCode) {
		this.TradeCode = tradeCode;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
