/*
 * Minimal request holding a serial number and a trade code as strings. Both start null and are set
 * and read with no checking.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信息请求
 */
public class GetInfoData implements Parcelable {
	

	private String SerialNumber;		//流水号
	private String TradeCode;			//功能号

	
	public String getSerialNumber() {
		return SerialNumber;
	}
	public String getTradeCode() {
		return TradeCode;
	}
	/**
	 * Any string is accepted.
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
