/*
 * Request body for the token call, filled in by IdentificationController.requestToken and
 * serialised with Gson, so the capitalised field names become the JSON keys and renaming one
 * changes the request. It carries the identity, encoded password, contract id, the PreferenceStore
 * slot count as ServiceProvider, a validation code and the app version name.
 */
package com.calrafen.tas.business.control.identification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于Json与平台交互
 */
public class GetToken implements Parcelable {
	private Identity Identity;
	private String Password;
	private int ProductContractId;
	private int ServiceProvider;
	private String ValidCode;
	private String Version;

	public Identity getIdentity() {
		return Identity;
	}

	public String getPassword() {
		return Password;
	}

	public int getProductContractId() {
		return ProductContractId;
	}

	public int getServiceProvider() {
		return ServiceProvider;
	}

	public String getValidCode() {
		return ValidCode;
	}

	public String getVersion() {
		return Version;
	}

	public void setIdentity(Identity identity) {
		Identity = identity;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setProductContractId(int productContractId) {
		ProductContractId = productContractId;
	}

	public void setServiceProvider(int serviceProvider) {
		ServiceProvider = serviceProvider;
	}

	public void setValidCode(String validCode) {
		ValidCode = validCode;
	}

	public void setVersion(String version) {
		Version = version;
	}

	/**
	 * Parcelable requires this method; 0 declares that no file descriptors are contained.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {

	}
}
