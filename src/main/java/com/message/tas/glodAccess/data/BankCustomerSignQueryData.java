/*
 * Holds thirty-four string properties. Each starts as an empty string and has a getter and a
 * setter that stores its argument as given. No method checks or converts anything, so dates,
 * flags, status values and account numbers are all kept as text in whatever form the caller
 * supplies. Several names, such as TradeCode, SignStatus, CusBankId, ProtocolNo and PaymentNo,
 * also appear on the request and sign classes in this package.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class BankCustomerSignQueryData extends TasData
{
	/**
	 * Every field starts as "" rather than null, so a getter called before its setter returns an
	 * empty string. Passing null to a setter replaces that default with null.
	 */
	private String CancelSignDate="";
	private String PaymentNo="";
	private String BankRegisterDate="";
	private String CusBankName="";
	private String LoginCode="";
	private String BranchBankName="";
	private String AgentCertID="";
	private String BankName="";
	private String MemberId="";
	private String BankCity="";
	private String ProtocolNo="";
	/**
	 * The spelling BankAcoount in this field and the two below carries into their getter and
	 * setter names, so any calling code must use the same spelling.
	 */
	private String BankAcoountType="";
	private String Currency="";
	private String BankProvince="";
	/**
	 * Kept as free text with no set of allowed values enforced here. The request class carries a
	 * field of the same name.
	 */
	private String SignStatus="";
	private String TradeCode="";
	private String AgentName="";
	/**
	 * This flag and the one below are strings, not booleans, so callers compare text rather than
	 * test a boolean.
	 */
	private String IsAllowoutMoney="";
	private String IsAllowinMoney="";
	private String AgentCertType="";
	private String SignDate="";
	private String CusBankId="";
	private String BankValidDate="";
	private String BankAcoountStatus="";
	private String BankAcoountOpenFlag = "";
	private String CustomerSignId="";
	private String BankChildAccount="";
	private String BranchBankId="";
	private String BankId="";
	private String BankAccountName="";
	private String AccountName="";
	private String AuditIDCard="";
	private String MemberName="";
	private String BankAccountNo="";
	
	/**
	 * The getters return the stored reference directly and apply no defaulting, so a field that
	 * was set to null comes back as null.
	 */
	public String getCancelSignDate() {
		return CancelSignDate;
	}
	public String getPaymentNo() {
		return PaymentNo;
	}
	public String getBankRegisterDate() {
		return BankRegisterDate;
	}
	public String getCusBankName() {
		return CusBankName;
	}
	public String getLoginCode() {
		return LoginCode;
	}
	public String getBranchBankName() {
		return BranchBankName;
	}
	public String getAgentCertID() {
		return AgentCertID;
	}
	public String getBankName() {
		return BankName;
	}
	public String getMemberId() {
		return MemberId;
	}
	public String getBankCity() {
		return BankCity;
	}
	public String getProtocolNo() {
		return ProtocolNo;
	}
	public String getBankAcoountType() {
		return BankAcoountType;
	}
	public String getCurrency() {
		return Currency;
	}
	public String getBankProvince() {
		return BankProvince;
	}
	public String getSignStatus() {
		return SignStatus;
	}
	public String getTradeCode() {
		return TradeCode;
	}
	public String getAgentName() {
		return AgentName;
	}
	public String getIsAllowoutMoney() {
		return IsAllowoutMoney;
	}
	public String getIsAllowinMoney() {
		return IsAllowinMoney;
	}
	public String getAgentCertType() {
		return AgentCertType;
	}
	public String getSignDate() {
		return SignDate;
	}
	public String getCusBankId() {
		return CusBankId;
	}
	public String getBankValidDate() {
		return BankValidDate;
	}
	public String getBankAcoountStatus() {
		return BankAcoountStatus;
	}
	public String getBankAcoountOpenFlag() {
		return BankAcoountOpenFlag;
	}
	public String getCustomerSignId() {
		return CustomerSignId;
	}
	public String getBankChildAccount() {
		return BankChildAccount;
	}
	public String getBranchBankId() {
		return BranchBankId;
	}
	public String getBankId() {
		return BankId;
	}
	public String getBankAccountName() {
		return BankAccountName;
	}
	public String getAccountName() {
		return AccountName;
	}
	public String getAuditIDCard() {
		return AuditIDCard;
	}
	public String getMemberName() {
		return MemberName;
	}
	public String getBankAccountNo() {
		return BankAccountNo;
	}
	/**
	 * Java names are case-sensitive, so the capitalised field CancelSignDate and the parameter
	 * cancelSignDate are different variables, and the plain assignment writes the field. The same
	 * holds for every setter below. Giving a parameter the field's exact name would turn the
	 * assignment into a self-assignment and leave the field unchanged.
	 */
	public void setCancelSignDate(String cancelSignDate) {
		CancelSignDate = cancelSignDate;
	}
	public void setPaymentNo(String paymentNo) {
		PaymentNo = paymentNo;
	}
	public void setBankRegisterDate(String bankRegisterDate) {
		BankRegisterDate = bankRegisterDate;
	}
	public void setCusBankName(String cusBankName) {
		CusBankName = cusBankName;
	}
	public void setLoginCode(String loginCode) {
		LoginCode = loginCode;
	}
	public void setBranchBankName(String branchBankName) {
		BranchBankName = branchBankName;
	}
	public void setAgentCertID(String agentCertID) {
		AgentCertID = agentCertID;
	}
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}
	public void setBankCity(String bankCity) {
		BankCity = bankCity;
	}
	/**
	 * Stores the value with no trimming, length or format check, like every other setter in this
	 * class.
	 */
	public void setProtocolNo(String protocolNo) {
		ProtocolNo = protocolNo;
	}
	public void setBankAcoountType(String bankAcoountType) {
		BankAcoountType = bankAcoountType;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public void setBankProvince(String bankProvince) {
		BankProvince = bankProvince;
	}
	public void setSignStatus(String signStatus) {
		SignStatus = signStatus;
	}
	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}
	public void setAgentName(String agentName) {
		AgentName = agentName;
	}
	public void setIsAllowoutMoney(String isAllowoutMoney) {
		IsAllowoutMoney = isAllowoutMoney;
	}
	public void setIsAllowinMoney(String isAllowinMoney) {
		IsAllowinMoney = isAllowinMoney;
	}
	public void setAgentCertType(String agentCertType) {
		AgentCertType = agentCertType;
	}
	public void setSignDate(String signDate) {
		SignDate = signDate;
	}
	public void setCusBankId(String cusBankId) {
		CusBankId = cusBankId;
	}
	public void setBankValidDate(String bankValidDate) {
		BankValidDate = bankValidDate;
	}
	public void setBankAcoountStatus(String bankAcoountStatus) {
		BankAcoountStatus = bankAcoountStatus;
	}
	public void setBankAcoountOpenFlag(String bankAcoountOpenFlag) {
		BankAcoountOpenFlag = bankAcoountOpenFlag;
	}
	/**
	 * CustomerSignId is also a field of BankUnSignDataReq, where it is likewise stored unchanged.
	 */
	public void setCustomerSignId(String customerSignId) {
		CustomerSignId = customerSignId;
	}
	public void setBankChildAccount(String bankChildAccount) {
		BankChildAccount = bankChildAccount;
	}
	public void setBranchBankId(String branchBankId) {
		BranchBankId = branchBankId;
	}
	public void setBankId(String bankId) {
		BankId = bankId;
	}
	public void setBankAccountName(String bankAccountName) {
		BankAccountName = bankAccountName;
	}
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	public void setAuditIDCard(String auditIDCard) {
		AuditIDCard = auditIDCard;
	}
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}
	/**
	 * An empty string passed here is stored as is and cannot be told apart from the initial
	 * default.
	 */
	public void setBankAccountNo(String bankAccountNo) {
		BankAccountNo = bankAccountNo;
	}
}
