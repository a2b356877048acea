/*
 * Holds one display text with an int colour, both given to the constructor and read back through
 * getValue and getColor; no setter exists.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ListItemCellData implements Parcelable {

	String mValue;
	int mColor;

	public ListItemCellData(String value, int color) {

		mValue = value;
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	public String getValue() {
		return mValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
