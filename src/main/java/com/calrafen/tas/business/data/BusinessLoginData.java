/*
 * Holds a token and a contract code as plain strings. Both getters return null until the matching
 * setter has run, and nothing here checks or expires the token.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessLoginData implements Parcelable {
	
	private String Token;
	private String ContractCode;
	
	public String getContractCode() {
		return ContractCode;
	}

	public String getToken() {
		return Token;
	}

	public void setContractCode(String contractCode) {
		ContractCode = contractCode;
	}

	public void setToken(String token) {
		Token = token;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

}
