/*
 * Holds one market-sort record as strings. Unlike the other records here, every getter turns a
 * null field into "", while the setters store null as given.
 */
package com.calrafen.tas.business.data.db;

import android.os.Parcel;
import android.os.Parcelable;

public class DbMarkatSortData implements Parcelable{

	private String Id;
	private String IsValid;
	private String LastModifyTime;
	private String Name;
	private String Sort;
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	/**
	 * For example, after setId(null), getId() returns "", so a caller can call length() or
	 * equals() without a null check.
	 */
	public String getId() {
		return (Id == null ? "" : Id);
	}
	public String getIsValid() {
		return (IsValid == null ? "" : IsValid);
	}
	public String getLastModifyTime() {
		return LastModifyTime == null ? "" : LastModifyTime ;
	}
	public String getName() {
		return Name == null ? "" : Name;
	}
	public String getSort() {
		return Sort == null ? "" : Sort;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setIsValid(String isValid) {
		IsValid = isValid;
	}
	public void setLastModifyTime(String lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setSort(String sort) {
		Sort = sort;
	}
	

}
