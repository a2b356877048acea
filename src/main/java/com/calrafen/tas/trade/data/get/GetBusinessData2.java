/*
 * Holds a serial number string and a raw, untyped List of quote goods. The list reference is
 * stored and returned as is.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 业务品种信息请求数据类
 */
public class GetBusinessData2 implements Parcelable {

	private String SerialNumber;
	private List QuoteGoodses;
	
	
	
	
	/**
	 * Returns the stored reference itself, so callers that modify it change this object's list;
	 * null if never set.
	 */
	public List getQuoteGoodses() {
		return QuoteGoodses;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public void setQuoteGoodses(List quoteGoodses) {
		QuoteGoodses = quoteGoodses;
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
