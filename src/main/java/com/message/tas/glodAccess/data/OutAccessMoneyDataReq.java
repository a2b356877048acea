/*
 * Holds the fields of one money transfer request as a mutable bean on top of TasData: trade
 * account, amount, bank account, currency, type codes, bank id, sign id, old trade password,
 * description and serial number. Getters and setters store and return values with no checks, and
 * every String starts as an empty string and every int as -1, so a field never set reads as empty
 * or -1 rather than null or 0.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class OutAccessMoneyDataReq extends TasData {
	private String TradeCode = ""; // 交易账号
	/**
	 * Amount is kept as text, so this class does no parsing or rounding of it.
	 */
	private String Amount = ""; // 客户转账金额
	private String BankAccountNo = ""; // 客户银行账号
	private String Currency = ""; // 币种
	/**
	 * OutInMoneyType, CustomerSignId and SerialNumber all read -1 until their setters run.
	 */
	private int OutInMoneyType = -1; // 出入金类型
	private String AccountType = ""; // 账户类型
	private String CusBankID = ""; // 客户开户银行编号
	private int CustomerSignId = -1;
	private String OldTaPWD="";
	private String Desc="";
	private int SerialNumber = -1;		//流水号

	public String getAccountType() {
		return AccountType;
	}

	public String getAmount() {
		return Amount;
	}

	public String getBankAccountNo() {
		return BankAccountNo;
	}

	public String getCurrency() {
		return Currency;
	}

	public String getCusBankID() {
		return CusBankID;
	}

	public int getCustomerSignId() {
		return CustomerSignId;
	}

	public String getDesc() {
		return Desc;
	}

	public String getOldTaPWD() {
		return OldTaPWD;
	}

	public int getOutInMoneyType() {
		return OutInMoneyType;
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

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setBankAccountNo(String bankAccountNo) {
		BankAccountNo = bankAccountNo;
	}

	public void setCurrency(String currency) {
		Currency = currency;
	}

	public void setCusBankID(String cusBankID) {
		CusBankID = cusBankID;
	}

	public void setCustomerSignId(int customerSignId) {
		CustomerSignId = customerSignId;
	}

	
	public void setDesc(String desc) {
		Desc = desc;
	}

	public void setOldTaPWD(String oldTaPWD) {
		OldTaPWD = oldTaPWD;
	}

	public void setOutInMoneyType(int outInMoneyType) {
		OutInMoneyType = outInMoneyType;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	

}
