/*
 * Holds one chart bar: its start time and its opening, highest, lowest and closing prices, set and
 * read through plain accessors. The field names are capitalised, and a name-based JSON mapper
 * matches keys to them exactly, so renaming a field changes the key it expects.
 */
package com.calrafen.tas.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ChartCycleJson implements Parcelable {

	private double Opened;
	private Date StartTime;
	private double Highest;
	private double Lowest;
	private double Closed;

	public double getClosed() {
		return Closed;
	}

	public double getHighest() {
		return Highest;
	}

	public double getLowest() {
		return Lowest;
	}

	public double getOpened() {
		return Opened;
	}

	public Date getStartTime() {
		return StartTime;
	}

	public void setClosed(double closed) {
		Closed = closed;
	}

	public void setHighest(double highest) {
		Highest = highest;
	}

	public void setLowest(double lowest) {
		Lowest = lowest;
	}

	public void setOpened(double opened) {
		Opened = opened;
	}

	public void setStartTime(Date startTime) {
		StartTime = startTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
