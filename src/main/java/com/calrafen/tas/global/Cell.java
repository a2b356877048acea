/*
 * Parcelable holder of an exchange id and a goods code, both "" by default. toString joins them
 * with no separator, so ("A", "01") prints "A01", the same as ("A0", "1").
 */
package com.calrafen.tas.global;

import android.os.Parcel;
import android.os.Parcelable;

public class Cell implements Parcelable {
	private String ExChangeId = "";
	private String GoodsCode = "";

	@Override
	public int describeContents() {
		return 0;
	}
    public String getExChangeId() {
		return ExChangeId;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public void setExChangeId(String exChangeId) {
		ExChangeId = exChangeId;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
    @Override
	public void writeToParcel(Parcel dest, int flags) {

	}
    @Override
	public String toString() {
		return ExChangeId + GoodsCode;
	}
}
