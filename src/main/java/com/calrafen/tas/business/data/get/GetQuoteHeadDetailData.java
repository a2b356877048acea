/*
 * Holds the token, device type and latest quote time sent when requesting quote head details. Each
 * is a plain string with a getter and setter, and writeToParcel writes none of them.
 */
package com.calrafen.tas.business.data.get;

import android.os.Parcel;
import android.os.Parcelable;

public class GetQuoteHeadDetailData implements Parcelable{

	/**
	 * 行情连接服务器令牌，由登录返回
	 */
	private String Token;
	
	/**
	 * 设备类型（0：Reginal 1：iPhone 2：Android 3: iPad 4: Unkown）
	 */
	private String DeviceType;

	/** 
	 * 最新行情时间
	 */
	private String BeginTime;
	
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

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String time) {
		this.BeginTime = time;
	}

	public String getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(String deviceType) {
		// DeviceType is a string code per the field note, e.g. "2" for Android; nothing here
		// checks the value.
		DeviceType = deviceType;
	}
}
