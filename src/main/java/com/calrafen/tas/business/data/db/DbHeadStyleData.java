/*
 * Holds one record with a code, a sorts string and a name, plus an id, a last-modify time and a
 * validity flag, all as strings. No field is initialized, so each getter returns null until its
 * setter runs.
 */
package com.calrafen.tas.business.data.db;

import android.os.Parcel;
import android.os.Parcelable;

public class DbHeadStyleData implements Parcelable{
	private String Id;
	private String LastModifyTime;
	private String IsValid;
	private String Code;
	/**
	 * Sorts is a single string, and any list or ordering encoded in it is not parsed here.
	 */
	private String Sorts;
	private String Name;
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	public String getId() {
		return Id;
	}
	public String getLastModifyTime() {
		return LastModifyTime;
	}
	public String getIsValid() {
		return IsValid;
	}
	public String getCode() {
		return Code;
	}
	public String getSorts() {
		return Sorts;
	}
	public String getName() {
		return Name;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setLastModifyTime(String lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}
	public void setIsValid(String isValid) {
		IsValid = isValid;
	}
	public void setCode(String code) {
		Code = code;
	}
	public void setSorts(String sorts) {
		Sorts = sorts;
	}
	public void setName(String name) {
		Name = name;
	}
	
	
}
