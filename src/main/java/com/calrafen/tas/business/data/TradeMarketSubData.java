/*
 * Carries a validation string together with an array of symbols. setSymbols keeps the array
 * reference it is given and getSymbols returns that same reference, so a change made through
 * either one shows up in the other.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeMarketSubData implements Parcelable{
	private String ValidateString;
	private String[] symbols;
	
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		
	}
	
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
}
