/*
 * Holds three int fields and two strings. The ints start at 0 and the strings start empty, and
 * every setter stores its value unchanged.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class BankSignData extends TasData
{
	/**
	 * ExtOperatorID and Sid are ints here, unlike the String fields of the same names in
	 * BankKeyData.
	 */
	private int ExtOperatorID ;//外部操作员ID	int
	private int Sid ;			//验证码	int
	/**
	 * An int field defaults to 0, which the comment on this line marks as success, so an object
	 * whose status was never set reads as successful.
	 */
	private int Status;			//状态（0 成功，非零 失败）
	private String ExchTicket="";//兑换凭证 string
	private String NetAddr="";	//网络地址 ip	string
	
	public String getExchTicket() {
		return ExchTicket;
	}
	public int getExtOperatorID() {
		return ExtOperatorID;
	}
	public String getNetAddr() {
		return NetAddr;
	}
	public int getSid() {
		return Sid;
	}
	public int getStatus() {
		return Status;
	}
	public void setExchTicket(String exchTicket) {
		ExchTicket = exchTicket;
	}
	public void setExtOperatorID(int extOperatorID) {
		ExtOperatorID = extOperatorID;
	}
	public void setNetAddr(String netAddr) {
		NetAddr = netAddr;
	}
	public void setSid(int sid) {
		Sid = sid;
	}
	public void setStatus(int status) {
		Status = status;
	}
}
