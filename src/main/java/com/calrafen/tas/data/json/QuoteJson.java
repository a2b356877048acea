/*
 * Holds one quote for a symbol: the last price and its time, the bid and ask, the highest and
 * lowest prices, and the previous close. Values go in and out only through the setters and
 * getters. No field is derived from another, so nothing checks that bid is below ask or that the
 * last price lies between lowest and highest.
 */
package com.calrafen.tas.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QuoteJson implements Parcelable {

	/**
	 * These capitalised field names double as the JSON keys when a name-based mapper fills this
	 * object.
	 */
	private String Symbol;
	private Date LastTime;
	private double Last;
	private double Bid;
	private double Highest;
	private double Lowest;
	private double PreClose;
	private double Ask;

	public double getAsk() {
		return Ask;
	}

	public double getBid() {
		return Bid;
	}

	public double getHighest() {
		return Highest;
	}

	public double getLast() {
		return Last;
	}

	public Date getLastTime() {
		return LastTime;
	}

	public double getLowest() {
		return Lowest;
	}

	public double getPreClose() {
		return PreClose;
	}

	public String getSymbol() {
		return Symbol;
	}

	public void setAsk(double ask) {
		Ask = ask;
	}

	public void setBid(double bid) {
		Bid = bid;
	}

	public void setHighest(double highest) {
		Highest = highest;
	}

	public void setLast(double last) {
		Last = last;
	}

	public void setLastTime(Date lastTime) {
		LastTime = lastTime;
	}

	public void setLowest(double lowest) {
		Lowest = lowest;
	}

	public void setPreClose(double preClose) {
		PreClose = preClose;
	}

	public void setSymbol(String symbol) {
		Symbol = symbol;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
