/*
 * Holds one record with a code, a field, a name, a width and a default flag, plus an id, a
 * last-modify time and a validity flag, all as strings. Nothing is initialized, so each getter
 * returns null until its setter runs.
 */
package com.calrafen.tas.business.data.db;

import android.os.Parcel;
import android.os.Parcelable;

public class DbHeadDetailData implements Parcelable{

	private String Id;
	private String LastModifyTime;
	private String IsValid;
	private String Code;
	private String Field;
	private String Name;
	/**
	 * Width is text, so layout code must convert it to a number before use, and a null or
	 * non-numeric value will fail that parse.
	 */
	private String Width;
	/**
	 * The default flag is stored as raw text, and the class does not say which value counts as
	 * true.
	 */
	private String IsDefault;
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
	public String getField() {
		return Field;
	}
	public String getName() {
		return Name;
	}
	public String getWidth() {
		return Width;
	}
	public String getIsDefault() {
		return IsDefault;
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
	public void setField(String field) {
		Field = field;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setWidth(String width) {
		Width = width;
	}
	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}
	
	
}
