/*
 * Collects the fields of one request as strings and ints, each with a getter and setter. Most
 * setters store the argument as given. Five name setters instead rebuild the value through a UTF-8
 * encode and decode round trip, and catch the checked exception that the charset-name overloads
 * declare. CertType, AgentCertType and SerialNumber start at -1, bankCardType at 0, and every
 * string starts empty.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

import java.io.UnsupportedEncodingException;

public class BankSignReq extends TasData
{
	private String TradeCode="";		//交易码	string
	private String BankAccountNo="";	//银行交易帐户	string
	private String BankAccountName="";	//交易银行帐户名	string
	private String ExBankNo="";			//外部银行账号	string
	private String ExBankName="";		//外部银行账号名称	string
	private String PaymentNo="";		//银行作用号	string
	private String ProtocolNo="";		//协议编号	string
	private String CusBankID="";		//银行编号	string
	private String OpenBankNo="";		//开户行号	string
	private String OpenBankName="";		//开户行名称	string
	private String CustomerName="";		//客户姓名	STRING
	/**
	 * Starts at -1 instead of Java's default 0; getCertType returns -1 until setCertType is
	 * called. AgentCertType below follows the same rule.
	 */
	private int CertType=-1;			//证件类型	int
	private String CertID="";			//证件编号	string
	private String AgentCertID="";		//代理人证件编号	string
	private int AgentCertType=-1;		//代理人证件类型	int
	private String AgentName="";		//代理人姓名	string
	private String AccountType="";		//银行账户类型	string
	private String Currency="";			//币种	string
	private String BankCity="";			//银行所在市	string
	private String BankProvince="";		//银行所在省	string
	/**
	 * Starts at 0, unlike the other int fields here, which start at -1. Its name is lower-case, so
	 * its setter assigns through this.
	 */
	private int bankCardType=0;			//银行卡类型
	private String BankAccountPWD="";	//银行账户密码	STRING
	/**
	 * Starts at -1. Every other int serial number in this package has no initialiser and starts at
	 * 0.
	 */
	private int SerialNumber=-1;		//请求流水号	int
	public String getAccountType() {
		return AccountType;
	}
	public String getAgentCertID() {
		return AgentCertID;
	}
	public int getAgentCertType() {
		return AgentCertType;
	}
	public String getAgentName() {
		return AgentName;
	}
	public String getBankAccountName() {
		return BankAccountName;
	}
	public String getBankAccountNo() {
		return BankAccountNo;
	}
	public String getBankAccountPWD() {
		return BankAccountPWD;
	}
	public int getBankCardType() {
		return bankCardType;
	}
	public String getBankCity() {
		return BankCity;
	}
	public String getBankProvince() {
		return BankProvince;
	}
	public String getCertID() {
		return CertID;
	}
	public int getCertType() {
		return CertType;
	}
	public String getCurrency() {
		return Currency;
	}
	public String getCusBankID() {
		return CusBankID;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public String getExBankName() {
		return ExBankName;
	}
	public String getExBankNo() {
		return ExBankNo;
	}
	public String getOpenBankName() {
		return OpenBankName;
	}
	public String getOpenBankNo() {
		return OpenBankNo;
	}
	public String getPaymentNo() {
		return PaymentNo;
	}
	public String getProtocolNo() {
		return ProtocolNo;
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
	public void setAgentCertID(String agentCertID) {
		AgentCertID = agentCertID;
	}
	public void setAgentCertType(int agentCertType) {
		AgentCertType = agentCertType;
	}
	public void setAgentName(String agentName) {
		// getBytes("UTF-8") followed by new String(byte[], "UTF-8") encodes and decodes with the
		// same charset, so the text stays the same on any platform, including non-ASCII names
		// such as Chinese.
		try {
			// A null agentName throws NullPointerException from getBytes, which the catch does not
			// handle. The field keeps its previous value and the exception reaches the caller.
			AgentName =  new String(agentName.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If the encoding exception did occur, the argument is stored unchanged and the stack
			// trace printed, so the checked exception never reaches the caller.
			AgentName = agentName;
			e.printStackTrace();
		}
	}
	/**
	 * The same UTF-8 round trip as setAgentName, with the same independence from the platform
	 * charset and the same failure on null.
	 */
	public void setBankAccountName(String bankAccountName) {
		try {
			BankAccountName =  new String(bankAccountName.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			BankAccountName = bankAccountName;
			e.printStackTrace();
		}
	}
	/**
	 * This and the other number and code setters store the argument unchanged; only the name
	 * setters do the UTF-8 round trip.
	 */
	public void setBankAccountNo(String bankAccountNo) {
		BankAccountNo = bankAccountNo;
	}
	/**
	 * The password is stored exactly as given, with no round trip or other processing.
	 */
	public void setBankAccountPWD(String bankAccountPWD) {
		BankAccountPWD = bankAccountPWD;
	}
	public void setBankCardType(int bankCardType) {
		this.bankCardType = bankCardType;
	}
	public void setBankCity(String bankCity) {
		BankCity = bankCity;
	}
	public void setBankProvince(String bankProvince) {
		BankProvince = bankProvince;
	}
	public void setCertID(String certID) {
		CertID = certID;
	}
	/**
	 * No range check is made, so any int, including negatives, replaces the -1 default.
	 */
	public void setCertType(int certType) {
		CertType = certType;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public void setCusBankID(String cusBankID) {
		CusBankID = cusBankID;
	}
	public void setCustomerName(String customerName) {
		try {
			// For well-formed text the round trip returns an equal string. An unpaired surrogate
			// character cannot be encoded, so getBytes replaces it and it comes back as '?'.
			CustomerName =  new String(customerName.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			CustomerName=customerName;
			e.printStackTrace();
		}
	}
	public void setExBankName(String exBankName) {
		try {
			// Same round trip, null behaviour and fallback as setCustomerName.
			ExBankName =  new String(exBankName.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			ExBankName = exBankName;
			e.printStackTrace();
		}
	}
	public void setExBankNo(String exBankNo) {
		ExBankNo = exBankNo;
	}
	public void setOpenBankName(String openBankName) {
		try {
			// Same round trip as setCustomerName. Unlike this name, OpenBankNo below is stored
			// without it.
			OpenBankName =  new String(openBankName.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			OpenBankName = openBankName;
			e.printStackTrace();
		}
	}
	public void setOpenBankNo(String openBankNo) {
		OpenBankNo = openBankNo;
	}
	public void setPaymentNo(String paymentNo) {
		PaymentNo = paymentNo;
	}
	public void setProtocolNo(String protocolNo) {
		ProtocolNo = protocolNo;
	}
	/**
	 * Replaces the -1 default with whatever the caller passes, with no check for uniqueness or
	 * sign.
	 */
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}
}
