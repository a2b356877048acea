/*
 * Holds one notice as Gson reads it from a JSON object in NoticeQuery, so each field's name is the
 * JSON key it is filled from. Most members only store and return a value; getShowTime derives
 * display text from PublishDate through DateUtils.formatShowTime. ReadStatus is text that
 * handlePush sets to "0" when a pushed notice lacks it. MsgID is the key NoticeQuery uses to skip
 * duplicates, and RecvAccountType is the only int field.
 */
package com.calrafen.tas.notice.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

/**
 * 公告数据
 */
public class NoticeInfoData implements Parcelable {

	private String AccountType; // 帐户类型
	private String Content;// 内容
	private String MsgID;// 信息编码
	private String MsgType;// 信息类型
	private String PubAccountCode;// 发布账号
	private String PubExchName;// 来源交易所名称
	private String PublishDate;// 发布日期
	private String ReadStatus;// 读取状态
	private int RecvAccountType;// 接收人账号类型
	private String RiskLevel;// 重要性
	private String Title;// 标题
	private String ValidDate;// 有效日期
	public String getAccountType() {
		return AccountType;
	}

	public String getContent() {
		return Content;
	}

	public String getMsgID() {
		return MsgID;
	}

	public String getMsgType() {
		return MsgType;
	}

	public String getPubAccountCode() {
		return PubAccountCode;
	}

	public String getPubExchName() {
		return PubExchName;
	}

	public String getPublishDate() {
		return PublishDate;
	}

	public String getReadStatus() {
		return ReadStatus;
	}

	public int getRecvAccountType() {
		return RecvAccountType;
	}

	public String getRiskLevel() {
		return RiskLevel;
	}
	public String getShowTime() {
		// Returned unchanged when PublishDate is null, so callers get "0" rather than a formatted
		// time.
		String time="0";
		if(PublishDate!=null){
			// String.replace swaps every "T" for a space, turning an ISO-style date-time separator
			// into a space before formatting; a value with no "T" passes through as is.
			time = PublishDate.replace("T"," ");
			time= DateUtils.formatShowTime(time);
		}
		return time;
	}
	public String getTitle() {
		return Title;
	}

	public String getValidDate() {
		return ValidDate;
	}

	public void setAccountType(String accountType) {
		AccountType = accountType;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setMsgID(String msgID) {
		MsgID = msgID;
	}

	public void setMsgType(String msgType) {
		MsgType = msgType;
	}

	public void setPubAccountCode(String pubAccountCode) {
		PubAccountCode = pubAccountCode;
	}

	public void setPubExchName(String pubExchName) {
		PubExchName = pubExchName;
	}

	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}

	public void setReadStatus(String readStatus) {
		ReadStatus = readStatus;
	}

	public void setRecvAccountType(int recvAccountType) {
		RecvAccountType = recvAccountType;
	}

	public void setRiskLevel(String riskLevel) {
		RiskLevel = riskLevel;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setValidDate(String validDate) {
		ValidDate = validDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
