/*
 * Request holding a serial number and a list of exchange codes kept as one string. Both are stored
 * and returned unchanged and start null.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行情品种代码列表
 */
public class GetTradeInfoData implements Parcelable {
	

	private String SerialNumber;		//流水号
	private String ExchangeCodes;			//交易所编码列表

	
	

	public String getExchangeCodes() {
		return ExchangeCodes;
	}
	public String getSerialNumber() {
		return SerialNumber;
	}
	/**
	 * The list is kept as a single string; this class does not split or validate it.
	 */
	public void setExchangeCodes(String exchangeCodes) {
		ExchangeCodes = exchangeCodes;
	}
	public void setSerialNumber(String serialNumber) {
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
