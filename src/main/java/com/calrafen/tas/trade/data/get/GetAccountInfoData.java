/*
 * Mutable holder for fund-account details: serial number, trade code, account code, area code,
 * account type, member code and account status. All seven are strings written and read through
 * plain accessors with no validation, so a value that is never set stays null and any text, empty
 * or not, is accepted.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资金账户信息
 */
public class GetAccountInfoData implements Parcelable {

	private String SerialNumber;
	private String TradeCode;
	private String AccountCode;
	private String AreaCode;
	/**
	 * Account type is held as text, so comparisons against it must be string comparisons, not
	 * numeric ones.
	 */
	private String AccountType;
	private String MemberCode;
	/**
	 * Status is likewise raw text; this class attaches no meaning to its values.
	 */
	private String AccountStatus;
	
	

	public String getAccountCode() {
		return AccountCode;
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
	public String getSerialNumber() {
		return SerialNumber;
	}
	public String getTradeCode() {
		return TradeCode;
	}
	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}

	/**
	 * Accepts any string, including null, with no range or format check.
	 */
	public void setAccountStatus(String accountStatus) {
		AccountStatus = accountStatus;
	}

	public void setAccountType(String accountType) {
		AccountType = accountType;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
