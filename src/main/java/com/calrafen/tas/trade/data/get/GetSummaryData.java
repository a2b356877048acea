/*
 * Request holding a serial number and a trade code as strings, both null until set and returned
 * unchanged.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 港交所净总持仓请求
 */
public class GetSummaryData implements Parcelable {
	

	private String SerialNumber;		//流水号
	private String TradeCode;			//功能号

	
	public String getSerialNumber() {
		return SerialNumber;
	}
	public String getTradeCode() {
		return TradeCode;
	}
	/**
	 * Stores the value without checking it.
	 */
	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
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
