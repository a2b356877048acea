/*
 * Trade-detail request holding an account code, serial number, display type, record type, and
 * start and end dates as strings. Unlike most sibling requests it has no trade code field. Every
 * value is stored and returned unchecked, and each one is null until set.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易明细
 */
public class GetTradeDetailData implements Parcelable {
	
	
	private String AccountCode; 		//资金帐号
	private String SerialNumber;
	private String BehaviourType;		//显示类型
	private String OperatorType;		//记录类型
	/**
	 * Start and end dates are independent strings; no ordering or format is enforced between them.
	 */
	private String StartTime; 		//开始日期
	private String EndTime;			//结束日期
	
	public String getAccountCode() {
		return AccountCode;
	}

	public String getBehaviourType() {
		return BehaviourType;
	}

	public String getEndTime() {
		return EndTime;
	}

	public String getOperatorType() {
		return OperatorType;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}

	/**
	 * Accepts any string; the display-type codes are not validated.
	 */
	public void setBehaviourType(String behaviourType) {
		BehaviourType = behaviourType;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setOperatorType(String operatorType) {
		OperatorType = operatorType;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
