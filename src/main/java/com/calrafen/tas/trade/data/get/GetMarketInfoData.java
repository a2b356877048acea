/*
 * Holds an account code string and an int serial number. The code starts null and the number
 * starts at 0 until set.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行情商品信息
 */
public class GetMarketInfoData implements Parcelable {
	
	
	private String AccountCode;			// 资金账户
	private int SerialNumber;			// 流水号
	public String getAccountCode() {
		return AccountCode;
	}
	public int getSerialNumber() {
		return SerialNumber;
	}
	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}
	/**
	 * Accepts any int, including negative values and zero.
	 */
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
	
	
	
}
