/*
 * Holds one settlement plan as strings, with an exchange code, a business date, up to three open
 * and close time pairs, an entry time, a settlement time, a sort key and TikKind. Every field
 * starts as "", so getters return "" until set. The setters accept null, and a getter then returns
 * null, because this class does no null check in the getter the way DbMarkatSortData does.
 */
package com.calrafen.tas.business.data.db;

import android.os.Parcel;
import android.os.Parcelable;

public class DbSettlementPlanData implements Parcelable{

	/**
	 * The windows pair by suffix: OpenTime with CloseTime, OpenTime2 with CloseTime2, and
	 * OpenTime3 with CloseTime3. Declaration order has no effect, and a window that is never set
	 * keeps "".
	 */
	private String CloseTime2 = "";//结算结束时间2
	private String CloseTime = "";//结算结束时间1
	private String CloseTime3 = "";//结算结束时间3
	private String EntryTime = "";//进场时间
	private String ExchangeCode = "";//交易所代码
	private String ExchangeDate = "";//营业日期
	private String OpenTime = "";//结算开始时间1
	private String OpenTime2 = "";//结算开始时间2
	private String OpenTime3 = "";//结算开始时间3
	/**
	 * Times are compared only as text, which orders them correctly only when all of them share one
	 * fixed-width format: "09:30" sorts before "10:00", but "9:30" sorts after it.
	 */
	private String SettlementTime = "";//结算时间
	/**
	 * Sort is also text, so "10" sorts before "2" unless the caller parses it.
	 */
	private String Sort = "";//排序字段
	private String TikKind = "";//报价品种
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	public String getCloseTime2() {
		return CloseTime2;
	}
	public String getCloseTime() {
		return CloseTime;
	}
	public String getCloseTime3() {
		return CloseTime3;
	}
	public String getEntryTime() {
		return EntryTime;
	}
	public String getExchangeCode() {
		return ExchangeCode;
	}
	public String getExchangeDate() {
		return ExchangeDate;
	}
	public String getOpenTime() {
		return OpenTime;
	}
	public String getOpenTime2() {
		return OpenTime2;
	}
	public String getOpenTime3() {
		return OpenTime3;
	}
	public String getSettlementTime() {
		return SettlementTime;
	}
	public String getSort() {
		return Sort;
	}
	public String getTikKind() {
		return TikKind;
	}
	public void setCloseTime2(String closeTime2) {
		CloseTime2 = closeTime2;
	}
	public void setCloseTime(String closeTime) {
		CloseTime = closeTime;
	}
	public void setCloseTime3(String closeTime3) {
		CloseTime3 = closeTime3;
	}
	public void setEntryTime(String entryTime) {
		EntryTime = entryTime;
	}
	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}
	public void setExchangeDate(String exchangeDate) {
		ExchangeDate = exchangeDate;
	}
	public void setOpenTime(String openTime) {
		OpenTime = openTime;
	}
	public void setOpenTime2(String openTime2) {
		OpenTime2 = openTime2;
	}
	public void setOpenTime3(String openTime3) {
		OpenTime3 = openTime3;
	}
	public void setSettlementTime(String settlementTime) {
		SettlementTime = settlementTime;
	}
	public void setSort(String sort) {
		Sort = sort;
	}
	public void setTikKind(String tikKind) {
		TikKind = tikKind;
	}
	
}
