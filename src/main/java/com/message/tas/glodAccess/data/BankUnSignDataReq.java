/*
 * Holds an int SerialNumber, an int CertType and thirteen strings, all exposed through getters and
 * setters. Three setters, for BankAccountName, CustomerName and ExBankName, rebuild the string
 * through the same UTF-8 round trip as BankSignReq; the rest store values unchanged. Many field
 * names match BankSignReq. This class has no OpenBankName, agent or password fields, and it adds
 * CustomerSignId, a name also found on BankCustomerSignQueryData.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

import java.io.UnsupportedEncodingException;

public class BankUnSignDataReq extends TasData
{
	/**
	 * It has no initialiser, so it is 0 until set, unlike the -1 default in BankSignReq.
	 */
	private int SerialNumber;
	private String TradeCode="";
	private String BankAccountNo="";
	private String BankAccountName="";
	private String ExBankNo="";
	private String ExBankName="";
	private String PaymentNo="";
	private String ProtocolNo="";
	private String CusBankID="";
	private String OpenBankNo="";
	private String CustomerName="";
	/**
	 * Starts at -1, as in BankSignReq, so getCertType returns -1 until setCertType is called.
	 */
	private int CertType=-1;
	private String CertID="";
	private String Currency="";
	private String CustomerSignId="";
	public String getBankAccountName() {
		return BankAccountName;
	}
	public String getBankAccountNo() {
		return BankAccountNo;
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
	public String getCustomerSignId() {
		return CustomerSignId;
	}
	public String getExBankName() {
		return ExBankName;
	}
	public String getExBankNo() {
		return ExBankNo;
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
	/**
	 * Round-trips through UTF-8 bytes and decodes them as UTF-8; a null
	 * argument throws NullPointerException.
	 */
	public void setBankAccountName(String bankAccountName) {
		try {
			BankAccountName =  new String(bankAccountName.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// On the encoding exception the raw argument is kept and the trace printed, so the
			// setter never passes that checked exception to its caller.
			BankAccountName = bankAccountName;
			e.printStackTrace();
		}
	}
	public void setBankAccountNo(String bankAccountNo) {
		BankAccountNo = bankAccountNo;
	}
	public void setCertID(String certID) {
		CertID = certID;
	}
	public void setCertType(int certType) {
		CertType = certType;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public void setCusBankID(String cusBankID) {
		CusBankID = cusBankID;
	}
	/**
	 * Round-trips through UTF-8 bytes like setBankAccountName, so the result does not depend
	 * on the platform charset.
	 */
	public void setCustomerName(String customerName) {
		try {
			CustomerName =  new String(customerName.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			CustomerName = customerName;
			e.printStackTrace();
		}
	}
	public void setCustomerSignId(String customerSignId) {
		CustomerSignId = customerSignId;
	}
	public void setExBankName(String exBankName) {
		try {
			// Same round trip as the two setters above. A null exBankName throws
			// NullPointerException from getBytes, which the catch does not handle, so the field
			// keeps its previous value.
			ExBankName =  new String(exBankName.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			ExBankName = exBankName;
			e.printStackTrace();
		}
	}
	public void setExBankNo(String exBankNo) {
		ExBankNo = exBankNo;
	}
	/**
	 * Stored as given; this class has no matching bank-name field to pair with it.
	 */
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
	 * Any int is accepted; until this is called the value is 0.
	 */
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}
}
