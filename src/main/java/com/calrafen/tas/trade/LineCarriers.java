/*
 * Holds a carrier name and an integer service provider value. The only constructor assigns both
 * through the setters, and the getters read them back. It implements Parcelable, with
 * describeContents returning 0. name starts as an empty string, but the constructor overwrites it,
 * with null if null is passed.
 */
package com.calrafen.tas.trade;

import android.os.Parcel;
import android.os.Parcelable;

public class LineCarriers implements Parcelable {
	private String name="";
	private int ServiceProvider;
	
	public LineCarriers(String name,int serviceprovider) {
		setName(name);
		setServiceProvider(serviceprovider);
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getServiceProvider() {
		return ServiceProvider;
	}
	public void setServiceProvider(int serviceProvider) {
		ServiceProvider = serviceProvider;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
