/*
 * Identity block nested in the token and distribution request bodies; Gson writes TerminalId and
 * UserName under exactly those names.
 */
package com.calrafen.tas.business.control.identification;

import android.os.Parcel;
import android.os.Parcelable;

public class Identity implements Parcelable {
	private String TerminalId;
	private String UserName;

	public String getTerminalId() {
		return TerminalId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setTerminalId(String terminalId) {
		TerminalId = terminalId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {

	}
}
