/*
 * Holds one exchange record as plain strings: an id, a last-modify time, a validity flag, an
 * exchange code, and the fields Name, EName, EAbbr, CAbbrQuote, CAbbrBgType and CAbbrType. No
 * field is initialized, so every getter returns null until its setter runs. The class does not
 * check, convert or validate any value.
 */
package com.calrafen.tas.business.data.db;

import android.os.Parcel;
import android.os.Parcelable;

public class DbExchangeData implements Parcelable{

	private String Id;
	private String LastModifyTime;
	private String IsValid;
	private String ExchangeCode;
	private String Name;
	private String EName;
	private String EAbbr;
	private String CAbbrQuote;
	private String CAbbrBgType;
	private String CAbbrType;
	/**
	 * Returning 0 is the standard Parcelable answer when the contents include no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	/**
	 * Getters return fields as stored, with no mapping from null to "", unlike DbMarkatSortData.
	 */
	public String getId() {
		return Id;
	}
	public String getLastModifyTime() {
		return LastModifyTime;
	}
	public String getIsValid() {
		return IsValid;
	}
	public String getExchangeCode() {
		return ExchangeCode;
	}
	public String getName() {
		return Name;
	}
	public String getEName() {
		return EName;
	}
	public String getEAbbr() {
		return EAbbr;
	}
	public String getCAbbrQuote() {
		return CAbbrQuote;
	}
	public String getCAbbrBgType() {
		return CAbbrBgType;
	}
	public String getCAbbrType() {
		return CAbbrType;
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
	/**
	 * The code is stored exactly as given, with no trimming or case change, so any lookup that
	 * matches on it must use the same form.
	 */
	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setEName(String eName) {
		EName = eName;
	}
	public void setEAbbr(String eAbbr) {
		EAbbr = eAbbr;
	}
	public void setCAbbrQuote(String cAbbrQuote) {
		CAbbrQuote = cAbbrQuote;
	}
	public void setCAbbrBgType(String cAbbrBgType) {
		CAbbrBgType = cAbbrBgType;
	}
	public void setCAbbrType(String cAbbrType) {
		CAbbrType = cAbbrType;
	}
}
