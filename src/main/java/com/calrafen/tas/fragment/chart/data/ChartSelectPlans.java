/*
 * Holds one exchange's session schedule: numbered open and close times, an entry time, a
 * settlement time, an exchange code and date, a sort order and a TikKind value. An instance is
 * filled either by the twelve-argument constructor or by the no-argument constructor followed by
 * setters. In the second case, any Date not set stays null. Date values are stored as the
 * references passed in, so a caller that later changes a Date object changes this record too.
 */
package com.calrafen.tas.fragment.chart.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ChartSelectPlans implements Parcelable{
	
	private Date CloseTime;
	private Date CloseTime2;
	private Date CloseTime3;
	private Date EntryTime;
	private String ExchangeCode;
	private String ExchangeDate;
	private Date OpenTime;
	private Date OpenTime2;
	private Date OpenTime3;
	private Date SettlementTime;
	private int Sort;
	private int TikKind;
	
	public ChartSelectPlans(){
		
	}
	
	/**
	 * The arguments run in field order (the three close times, entry time, exchange code and date,
	 * the three open times, settlement, sort, TikKind), not in open-then-close order. Nine of them
	 * are Dates, so swapping two of those still compiles and silently stores the wrong times.
	 */
	public ChartSelectPlans(Date closeTime, Date closeTime2,
			Date closeTime3, Date entryTime, String exchangeCode,
			String exchangeDate, Date openTime, Date openTime2,
			Date openTime3, Date settlementTime, int sort, int tikKind){
		//添加数据进入
		CloseTime = closeTime;
		CloseTime2 = closeTime2;
		CloseTime3 = closeTime3;
		EntryTime = entryTime;
		ExchangeCode = exchangeCode;
		ExchangeDate = exchangeDate;
		OpenTime = openTime;
		OpenTime2 = openTime2;
		OpenTime3 = openTime3;
		SettlementTime = settlementTime;
		Sort = sort;
		TikKind = tikKind;
	}

	public int describeContents(){
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags){
		
	}
	public Date getCloseTime(){
		return CloseTime;
	}
	public Date getCloseTime2(){
		return CloseTime2;
	}
	public Date getCloseTime3(){
		return CloseTime3;
	}
	public Date getEntryTime(){
		return EntryTime;
	}
	public String getExchangeCode(){
		return ExchangeCode;
	}
	public String getExchangeDate(){
		return ExchangeDate;
	}
	public Date getOpenTime(){
		return OpenTime;
	}
	public Date getOpenTime2(){
		return OpenTime2;
	}
	public Date getOpenTime3(){
		return OpenTime3;
	}
	public Date getSettlementTime(){
		return SettlementTime;
	}
	public int getSort(){
		return Sort;
	}
	public int getTikKind(){
		return TikKind;
	}
	public void setCloseTime(Date closeTime){
		CloseTime = closeTime;
	}
	public void setCloseTime2(Date closeTime2){
		CloseTime2 = closeTime2;
	}
	public void setCloseTime3(Date closeTime3){
		CloseTime3 = closeTime3;
	}
	public void setEntryTime(Date entryTime){
		EntryTime = entryTime;
	}
	public void setExchangeCode(String exchangeCode){
		ExchangeCode = exchangeCode;
	}
	public void setExchangeDate(String exchangeDate){
		ExchangeDate = exchangeDate;
	}
	public void setOpenTime(Date openTime){
		OpenTime = openTime;
	}
	public void setOpenTime2(Date openTime2){
		OpenTime2 = openTime2;
	}
	public void setOpenTime3(Date openTime3){
		OpenTime3 = openTime3;
	}
	public void setSettlementTime(Date settlementTime){
		SettlementTime = settlementTime;
	}
	public void setSort(int sort){
		Sort = sort;
	}
	public void setTikKind(int tikKind){
		TikKind = tikKind;
	}
}
