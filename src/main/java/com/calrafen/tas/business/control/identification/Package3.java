/*
 * Request body for distributeToken: Gson writes the identity, the array of service addresses and
 * the token under the field names shown, so those names are the JSON keys the dispatch server
 * receives.
 */
package com.calrafen.tas.business.control.identification;

import android.os.Parcel;
import android.os.Parcelable;

public class Package3 implements Parcelable {
	private Identity Identity;
	private String[] ServiceAddresses;
	private String Token;

	public Identity getIdentity() {
		return Identity;
	}

	public String[] getServiceAddresses() {
		return ServiceAddresses;
	}

	public String getToken() {
		return Token;
	}

	public void setIdentity(Identity identity) {
		Identity = identity;
	}

	public void setServiceAddresses(String[] serviceAddresses) {
		ServiceAddresses = serviceAddresses;
	}

	public void setToken(String token) {
		Token = token;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {

	}

}
