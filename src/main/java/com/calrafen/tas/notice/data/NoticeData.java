/*
 * Request body for a notice query, filled by NoticeQuery.buildQueryRequest from the signed-in
 * account plus the caller's date range and message type, then wrapped in a PackageData and
 * serialized with Gson. Account type, message type and serial number are ints, so they are written
 * as JSON numbers while the codes and dates are written as strings.
 */
package com.calrafen.tas.notice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公告数据
 */
public class NoticeData implements Parcelable {
	private int AccountType; // 帐户类型
	private String AreaCode;// 地区代码
	private String EndDate;// 结束日期
	private String MemberCode;// 会员编号
	private int MsgType;// 信息类型
	/**
	 * Copied from the serial number allocated for the enclosing OrderRequest, so the body and the
	 * request carry the same number.
	 */
	private int SerialNumber; //流水号
	private String StartDate;// 开始日期
	private String TradeCode;// 交易代码

	public int getAccountType() {
		return AccountType;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public String getEndDate() {
		return EndDate;
	}

	public String getMemberCode() {
		return MemberCode;
	}

	public int getMsgType() {
		return MsgType;
	}

	public int getSerialNumber() {
		return SerialNumber;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	public void setMsgType(int msgType) {
		MsgType = msgType;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
