/*
 * Holds an account code and a serial number as plain string fields that are set and read through
 * accessors, and declares Parcelable with a contents flag of 0.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountCodeData implements Parcelable {
	private String AccountCode;
	private String SerialNumber;

	public int describeContents() {
		return 0;
	}

	public String getAccountCode() {
		return AccountCode;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public void writeToParcel(Parcel dest, int flags) {
	}
}
