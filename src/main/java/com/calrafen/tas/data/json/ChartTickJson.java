/*
 * Holds one chart tick, a price at a point in time. The capitalised field names are the keys a
 * name-based JSON mapper matches.
 */
package com.calrafen.tas.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ChartTickJson implements Parcelable {

	private Date AtTime;
	private double Price;

	public Date getAtTime() {
		return AtTime;
	}

	public double getPrice() {
		return Price;
	}

	public void setAtTime(Date atTime) {
		AtTime = atTime;
	}

	public void setPrice(double price) {
		Price = price;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
