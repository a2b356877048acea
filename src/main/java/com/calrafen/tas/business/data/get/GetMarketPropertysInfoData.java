/*
 * Holds the token, begin time and contract code sent when asking for market property data. The
 * three strings are only stored and returned through their getters and setters, and the Parcelable
 * methods write no field.
 */
package com.calrafen.tas.business.data.get;

import android.os.Parcel;
import android.os.Parcelable;

public class GetMarketPropertysInfoData implements Parcelable {

	/**
	 * 行情连接服务器令牌，由登录返回
	 */
	private String Token;

	/**
	 * 上次获取数据的最后一条数据ID
	 */
	private String BeginTime;

	/**
	 * 若不上送则默认获取所有品种表
	 */
	private String ContractCode;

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

	public String getContractCode() {
		return ContractCode;
	}

	public void setContractCode(String contractCode) {
		this.ContractCode = contractCode;
	}
}
