/*
 * Holds one money transfer record as plain Strings in a mutable bean extending TasData: trade
 * account, two status values, application and confirm dates, amount, charge, transfer type,
 * account and bank names, ticket and remarks. Each field has a plain getter and setter with no
 * checks or conversion.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class OutAccessQueryData extends TasData{
	/**
	 * No field has an initializer, so each reads null until its setter runs, unlike the request
	 * beans beside it that start from empty strings.
	 */
	private String TradeCode;         //交易账号
	private String ProcStatus;        //处理状态
	private String Status;            //处理类型
	/**
	 * ApplicationDate and ConfirmDate are plain Strings with no format check, so comparing them as
	 * text orders them correctly only if the producer writes a sortable layout.
	 */
	private String ApplicationDate;   //申请时间
	/**
	 * Amount and Charge are text as well; any sum or comparison needs the caller to parse them
	 * first.
	 */
	private String Amount;            //金额
	private String Charge;            //手续费
	private String OutInType;         //出入金方式
	private String AccountName;       //账户名称
	private String CusBankName;       //客户开户银行名称
	private String ExchTicket;        //交易流水号
	private String AuditRemark;       //审核备注
	private String ConfirmDate;       //确认时间
	private String Remark;            //备注
	public String getAccountName() {
		return AccountName;
	}
	public String getAmount() {
		return Amount;
	}
	public String getApplicationDate() {
		return ApplicationDate;
	}
	public String getAuditRemark() {
		return AuditRemark;
	}
	public String getCharge() {
		return Charge;
	}
	public String getConfirmDate() {
		return ConfirmDate;
	}
	public String getCusBankName() {
		return CusBankName;
	}
	public String getExchTicket() {
		return ExchTicket;
	}
	public String getOutInType() {
		return OutInType;
	}
	public String getProcStatus() {
		return ProcStatus;
	}
	public String getRemark() {
		return Remark;
	}
	public String getStatus() {
		return Status;
	}
	public String getTradeCode() {
		return TradeCode;
	}
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public void setApplicationDate(String applicationDate) {
		ApplicationDate = applicationDate;
	}
	public void setAuditRemark(String auditRemark) {
		AuditRemark = auditRemark;
	}
	public void setCharge(String charge) {
		Charge = charge;
	}
	public void setConfirmDate(String confirmDate) {
		ConfirmDate = confirmDate;
	}
	public void setCusBankName(String cusBankName) {
		CusBankName = cusBankName;
	}
	public void setExchTicket(String exchTicket) {
		ExchTicket = exchTicket;
	}
	public void setOutInType(String outInType) {
		OutInType = outInType;
	}
	public void setProcStatus(String procStatus) {
		ProcStatus = procStatus;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}
    
	
}
