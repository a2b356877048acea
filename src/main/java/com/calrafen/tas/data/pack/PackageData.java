/*
 * Pairs a function code string with a payload.
 */
package com.calrafen.tas.data.pack;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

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
		Gson g = new Gson();
		// Stores the Gson JSON text of the argument, not the object itself, so getData returns a
		// String that callers must parse back.
		this.Data = g.toJson(data);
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
