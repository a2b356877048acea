package com.message.tas.glodAccess.data;

import java.io.UnsupportedEncodingException;

/**
 * Text form of a transfer request. Only setters are defined, so values put in here can only be
 * read through the superclass or other code.
 */
public class OutAccessTextData {
	/**
	 * Unlike the other fields this one has no default, so it reads as 0 until set.
	 */
	private int serialNumber;					//流水号
	private String tradeCode = "";				//交易账号
	private String amount = "";					//客户转账金额
	private String bankAccountNo = "";			//客户银行账号
	private String currency = "";				//币种
	private String desc = "";					//描述
	private String accountType = "";			//账户类型
	private String outInMoneyType = "";			//出入金类型
	private String cusBankId = "";				//客户开户银行编号
	private String remarkUtf8 = "";				//附言
	private String oldTaPwd = "";				//原交易密码
	
	public void setSerialNumber(int serialNumber) {
		this.serialNumber = serialNumber;
	}
	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setCusBankId(String cusBankId) {
		this.cusBankId = cusBankId;
	}
	public void setRemarkUtf8(String remarkUtf8) {
		try {
			// The string is encoded to UTF-8 and decoded back as UTF-8, so it stays the same on
			// any platform. A null argument throws NullPointerException here.
			this.remarkUtf8 = new String(remarkUtf8.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is not available, the text is stored unchanged.
			this.remarkUtf8 = remarkUtf8;
			e.printStackTrace();
		}
	}
	public void setOldTaPwd(String oldTaPwd) {
		this.oldTaPwd = oldTaPwd;
	}
	
	

	
	

}
