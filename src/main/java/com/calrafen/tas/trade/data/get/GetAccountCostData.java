/*
 * Mutable holder for an account-cost request: serial number, request page and trade code, all
 * plain strings. Each is set and read through its own accessor with no checking, and any value
 * never set stays null.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账户费率请求
 */
public class GetAccountCostData implements Parcelable {
	
	
	private String SerialNumber;
	private String RequestPage;
	private String TradeCode;
	
	public String getRequestPage() {
		return RequestPage;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}
	public String getTradeCode() {
		return TradeCode;
	}

	/**
	 * The page is kept as text, so callers format any page number themselves.
	 */
	public void setRequestPage(String requestPage) {
		RequestPage = requestPage;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	/**
	 * Returns 0 because no file descriptors are among the contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
