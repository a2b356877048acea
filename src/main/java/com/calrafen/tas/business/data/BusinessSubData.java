/*
 * Pairs a validation string with an array of symbols. The array is stored and returned by
 * reference, so changes a caller makes through either reference are shared.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessSubData implements Parcelable {
	
	private String ValidateString;
	private String[] symbols;

	public String[] getSymbols() {
		return symbols;
	}

	public String getValidateString() {
		return ValidateString;
	}

	public void setSymbols(String[] symbols) {
		this.symbols = symbols;
	}

	public void setValidateString(String validateString) {
		ValidateString = validateString;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

}
