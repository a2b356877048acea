/*
 * Holds one int state code behind a getter and setter; it is 0 until set, and the Parcelable
 * methods write nothing.
 */
package com.calrafen.tas.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ClickButtonStateData implements Parcelable{
	
	/**
	 * 状态码
	 */
	private int State;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		this.State = state;
	}

}
