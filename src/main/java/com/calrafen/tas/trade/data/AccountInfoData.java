/*
 * Holds an account's basic login and trade details as plain fields with getters and setters.
 * Numeric codes are kept as int and identifiers as String. Nothing is validated, and it declares
 * Parcelable with a contents flag of 0.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账户基本信息对象
 */
public class AccountInfoData implements Parcelable {
	/**
	 * Int fields default to 0 until they are set, so an unset status, type, right code, customer
	 * id or risk-rate id cannot be told apart from a real 0.
	 */
	private int AccountStatus;
	private int AccountType;
	/**
	 * String fields stay null until they are set.
	 */
	private String AreaCode;
	private String CommPasswordModType;
	private int ContRightCode;
	private int CustomerId;
	private int FuncRightCode;
	private String LoginCode;
	private String LoginPasswordModType;
	private String MemberCode;
	private String OtherTradeCode;
	private int RiskRateId;
	private String TradeCode;

	/**
	 * Returning 0 declares that the flattened contents hold no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public int getAccountStatus() {
		return AccountStatus;
	}

	public int getAccountType() {
		return AccountType;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public String getCommPasswordModType() {
		return CommPasswordModType;
	}

	public int getContRightCode() {
		return ContRightCode;
	}

	public int getCustomerId() {
		return CustomerId;
	}

	public int getFuncRightCode() {
		return FuncRightCode;
	}

	public String getLoginCode() {
		return LoginCode;
	}

	public String getLoginPasswordModType() {
		return LoginPasswordModType;
	}

	public String getMemberCode() {
		return MemberCode;
	}

	public String getOtherTradeCode() {
		return OtherTradeCode;
	}

	public int getRiskRateId() {
		return RiskRateId;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public void setAccountStatus(int AccountStatus) {
		this.AccountStatus = AccountStatus;
	}

	public void setAccountType(int AccountType) {
		this.AccountType = AccountType;
	}

	public void setAreaCode(String AreaCode) {
		this.AreaCode = AreaCode;
	}

	public void setCommPasswordModType(String CommPasswordModType) {
		this.CommPasswordModType = CommPasswordModType;
	}

	public void setContRightCode(int ContRightCode) {
		this.ContRightCode = ContRightCode;
	}

	public void setCustomerId(int CustomerId) {
		this.CustomerId = CustomerId;
	}

	public void setFuncRightCode(int funcRightCode) {
		this.FuncRightCode = funcRightCode;
	}

	public void setLoginCode(String LoginCode) {
		this.LoginCode = LoginCode;
	}

	public void setLoginPasswordModType(String LoginPasswordModType) {
		this.LoginPasswordModType = LoginPasswordModType;
	}

	public void setMemberCode(String MemberCode) {
		this.MemberCode = MemberCode;
	}

	public void setOtherTradeCode(String otherTradeCode) {
		this.OtherTradeCode = otherTradeCode;
	}

	public void setRiskRateId(int RiskRateId) {
		this.RiskRateId = RiskRateId;
	}

	public void setTradeCode(String TradeCode) {
		this.TradeCode = TradeCode;
	}

	public void writeToParcel(Parcel dest, int flags) {
	}
}
