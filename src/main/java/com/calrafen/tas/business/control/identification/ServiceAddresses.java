/*
 * Holds one service address entry that TokenCallback parses from the token reply, with every value
 * kept as a string. Max and Online default to "0" when unset, and getOnLineBalance returns Max
 * minus Online as text.
 */
package com.calrafen.tas.business.control.identification;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceAddresses implements Parcelable {
	private String Group;
	private String LastModify;
	private String Max;
	private String Online;
	private String ProductContractCollection;
	private String ServiceProvider;
	private String ServiceTypeId;
	private String State;
	private String Uri;
	private String UserOnlines;

	public String getGroup() {
		return Group;
	}

	public String getLastModify() {
		return LastModify;
	}

	public String getMax() {
		// The default is written back into the field, so later reads and getOnLineBalance see "0"
		// rather than null.
		if (Max == null) {
			Max = "0";
		}
		return Max;
	}

	/**
	 * Example: Max "100" and Online "37" give "63"; a non-integer value in either, such as "12.5",
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	public String getOnLineBalance() {
		return String.valueOf(Integer.parseInt(getMax())
				- Integer.parseInt(getOnline()));
	}

	public String getOnline() {
		if (Online == null) {
			Online = "0";
		}
		return Online;
	}

	public String getProductContractCollection() {
		return ProductContractCollection;
	}

	public String getServiceProvider() {
		return ServiceProvider;
	}

	public String getServiceTypeId() {
		return ServiceTypeId;
	}

	/**
	 * TokenCallback keeps only entries whose State equals "0".
	 */
	public String getState() {
		return State;
	}

	public String getUri() {
		return Uri;
	}

	public String getUserOnlines() {
		return UserOnlines;
	}

	public void setGroup(String group) {
		this.Group = group;
	}

	public void setLastModify(String lastModify) {
		this.LastModify = lastModify;
	}

	public void setMax(String max) {
		this.Max = max;
	}

	public void setOnline(String online) {
		this.Online = online;
	}

	public void setProductContractCollection(String collection) {
		this.ProductContractCollection = collection;
	}

	public void setServiceProvider(String provider) {
		this.ServiceProvider = provider;
	}

	public void setServiceTypeId(String typeId) {
		this.ServiceTypeId = typeId;
	}

	public void setState(String state) {
		this.State = state;
	}

	public void setUri(String uri) {
		this.Uri = uri;
	}

	public void setUserOnlines(String onlines) {
		this.UserOnlines = onlines;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {

	}

}
