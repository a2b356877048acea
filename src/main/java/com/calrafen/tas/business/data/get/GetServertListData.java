/*
 * Holds only the token for a server-list request, set and read through one getter and setter;
 * writeToParcel writes nothing.
 */
package com.calrafen.tas.business.data.get;

import android.os.Parcel;
import android.os.Parcelable;

public class GetServertListData implements Parcelable{

	/**
	 * 行情连接服务器令牌，由登录返回
	 */
	private String Token;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		this.Token = token;
	}
}
