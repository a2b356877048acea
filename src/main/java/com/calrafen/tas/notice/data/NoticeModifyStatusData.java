/*
 * Request body for marking a notice as read, filled by NoticeReadRequest.buildReadRequest through
 * the no-argument constructor and setters, then serialized with Gson inside a PackageData. Its
 * fields are plain values with no checks.
 */
package com.calrafen.tas.notice.data;

import com.message.tas.global.TasData;

public class NoticeModifyStatusData extends TasData {
	private int ClientType;
	private int MsgId;
	private int MsgType;
	private String AccountCode;
	private int SerialNumber;

	public NoticeModifyStatusData() {
	}

	/**
	 * Sets all five fields at once from the parameters, as an alternative to calling each setter
	 * in turn.
	 */
	public NoticeModifyStatusData(int clientType, int msgId, int msgType, String accountCode, int serialNumber) {
		ClientType = clientType;
		MsgId = msgId;
		MsgType = msgType;
		AccountCode = accountCode;
		SerialNumber = serialNumber;
	}

	public String getAccountCode() {
		return AccountCode;
	}

	public int getClientType() {
		return ClientType;
	}

	public int getMsgId() {
		return MsgId;
	}

	public int getMsgType() {
		return MsgType;
	}

	public int getSerialNumber() {
		return SerialNumber;
	}

	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}

	public void setClientType(int clientType) {
		ClientType = clientType;
	}

	public void setMsgId(int msgId) {
		MsgId = msgId;
	}

	public void setMsgType(int msgType) {
		MsgType = msgType;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
}
