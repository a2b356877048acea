/*
 * Holds seven string properties, each starting empty, read and written through plain accessors.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class DepositBankInforParamData extends TasData
{
	/**
	 * This field, riskinfo, inshowfield and outshowfield have lower-case names that match their
	 * setter parameters, so those setters need this. to reach the field. The capitalised fields
	 * are assigned directly.
	 */
	private String cusBankID="";//银行编号
	/**
	 * A combined value is kept as one string; nothing here splits, parses or checks it.
	 */
	private String ShowField="";//是否显示的字段定义，字段可组合
	private String BankListId="";//银行列表编号
	private String riskinfo="";//风险文件标识
	private String inshowfield="";//入金是否显示的字段定义，字段可组合
	private String outshowfield="";//出金是否显示的字段定义，字段可组合
	/**
	 * Set and returned unchanged, like ShowSign in DepositBankInforData.
	 */
	private String ShowSign="";
	public String getBankListId() {
		return BankListId;
	}
	public String getCusBankID() {
		return cusBankID;
	}
	public String getInshowfield() {
		return inshowfield;
	}
	public String getOutshowfield() {
		return outshowfield;
	}
	public String getRiskinfo() {
		return riskinfo;
	}
	public String getShowField() {
		return ShowField;
	}
	public String getShowSign() {
		return ShowSign;
	}
	public void setBankListId(String bankListId) {
		BankListId = bankListId;
	}
	public void setCusBankID(String cusBankID) {
		this.cusBankID = cusBankID;
	}
	public void setInshowfield(String inshowfield) {
		this.inshowfield = inshowfield;
	}
	public void setOutshowfield(String outshowfield) {
		this.outshowfield = outshowfield;
	}
	public void setRiskinfo(String riskinfo) {
		this.riskinfo = riskinfo;
	}
	public void setShowField(String showField) {
		ShowField = showField;
	}
	public void setShowSign(String showSign) {
		ShowSign = showSign;
	}
}
