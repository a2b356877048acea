package com.calrafen.tas.data.pack;

import android.os.Parcel;
import android.os.Parcelable;

import com.a.a.k;

public class PackageData implements Parcelable{
	
	private Object Data;
	private String FunCode;


	public Object getData() {
		return Data;
	}

	public String getFunCode() {
		return FunCode;
	}

	public void setData(Object data) {
		k g = new k();
		this.Data = g.a(data);
	}

	public void setFunCode(String funCode) {
		this.FunCode = funCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

	
}
