/*
 * Holds one calendar entry as five strings: area, date, event, time and type. Values come in
 * through the five-argument constructor or the setters and are read back through the matching
 * getters.
 */
package com.calrafen.tas.financeCalendar.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ByTypeInfoData implements Parcelable {
	private String Area;
	private String Date;
	private String Event;
	private String Time;
	private String Type;
	
	/**
	 * Leaves all five fields null until the setters run.
	 */
	public ByTypeInfoData(){
		super();
	}
	
	/**
	 * Stores each argument exactly as given, with no null or format checks, so a date or time
	 * string is never validated here.
	 */
	public ByTypeInfoData( String area, String date,
			String event, String time, String type) {
		super();
		Area = area;
		Date = date;
		Event = event;
		Time = time;
		Type = type;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	public String getArea() {
		return Area;
	}
	public String getDate() {
		return Date;
	}
	public String getEvent() {
		return Event;
	}
	public String getTime() {
		return Time;
	}
	public String getType() {
		return Type;
	}
	
	public void setArea(String area) {
		Area = area;
	}
	public void setDate(String date) {
		Date = date;
	}
	public void setEvent(String event) {
		Event = event;
	}
	public void setTime(String time) {
		Time = time;
	}
	public void setType(String type) {
		Type = type;
	}
	
}
