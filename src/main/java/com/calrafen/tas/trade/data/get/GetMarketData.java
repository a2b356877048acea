/*
 * Request for market goods information with an int serial number, a trade code and page info.
 * Unlike the string serial numbers in the sibling request classes, the serial number here is an
 * int and starts at 0. Page info starts as an empty string, not null, and the trade code starts
 * null.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行情商品信息
 */
public class GetMarketData implements Parcelable {
	

	private int SerialNumber;		//流水号
	private String TradeCode;			//功能号
	private String PageInfo = "";			
	
	
	public String getPageInfo() {
		return PageInfo;
	}
	public int getSerialNumber() {
		return SerialNumber;
	}
	public String getTradeCode() {
		return TradeCode;
	}
	/**
	 * Passing null here replaces the empty default, so getPageInfo can then return null.
	 */
	public void setPageInfo(String pageInfo) {
		PageInfo = pageInfo;
	}
	public void setSerialNumber(int serialNumber) {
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
