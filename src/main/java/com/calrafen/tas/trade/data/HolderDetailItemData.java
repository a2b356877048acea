/*
 * Pairs an int type, 0 unless set, with a HolderDetailData that stays null until
 * setHolderDetailData is called; it only stores and returns these two values.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HolderDetailItemData implements Parcelable {
	private int type = 0;
	private HolderDetailData holderDetailData;
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
	public int getType() {
		return type;
	}
	public HolderDetailData getHolderDetailData() {
		return holderDetailData;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setHolderDetailData(HolderDetailData holderDetailData) {
		this.holderDetailData = holderDetailData;
	}
}
