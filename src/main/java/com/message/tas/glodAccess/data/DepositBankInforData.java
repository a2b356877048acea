/*
 * Holds seven string properties, each starting empty, with getters and setters that store values
 * unchanged.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class DepositBankInforData extends TasData
{
	/**
	 * The ID spelling gives getCusBankID and setCusBankID, matching BankSignReq but not the
	 * CusBankId accessors of the request classes.
	 */
	private String CusBankID="";			//银行编号
	private String CusBankName="";			//银行名称
	private String CusBankShortName="";		//银行缩写
	private String CusAccessNum="";			//银行通道号
	/**
	 * CreateTime is plain text; no date parsing or format check happens here.
	 */
	private String CreateTime="";			//记录创建时间
	private String Currency="";				//币种
	/**
	 * ShowSign is a string, not a boolean. A field of the same name and type exists on
	 * DepositBankInforParamData.
	 */
	private String ShowSign="";				//是否需要显示

	public String getCreateTime() {
		return CreateTime;
	}
	public String getCurrency() {
		return Currency;
	}
	public String getCusAccessNum() {
		return CusAccessNum;
	}
	public String getCusBankID() {
		return CusBankID;
	}
	public String getCusBankName() {
		return CusBankName;
	}
	public String getCusBankShortName() {
		return CusBankShortName;
	}
	public String getShowSign() {
		return ShowSign;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public void setCusAccessNum(String cusAccessNum) {
		CusAccessNum = cusAccessNum;
	}
	public void setCusBankID(String cusBankID) {
		CusBankID = cusBankID;
	}
	public void setCusBankName(String cusBankName) {
		CusBankName = cusBankName;
	}
	public void setCusBankShortName(String cusBankShortName) {
		CusBankShortName = cusBankShortName;
	}
	public void setShowSign(String showSign) {
		ShowSign = showSign;
	}
}
