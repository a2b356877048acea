/*
 * Holds one row of an exchange and market-category list, where type marks it as either an ordinary
 * entry (ITEM) or a heading row (SECTION). Every text field starts as "", so a getter returns ""
 * rather than null unless a setter has stored null. The constructors only fill in type and,
 * optionally, itemName, and the remaining fields are filled through setters. toString returns
 * itemName, so any caller that formats the object as text gets that name.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易所/行情数据: 行情大类对应列表Item数据结构
 **/
public class ExcMarSortItemData implements Parcelable{

	/**
	 * ITEM and SECTION are the two values type is meant to take; the default -1 matches neither
	 * until a constructor or setType assigns one.
	 */
	public static final int ITEM = 0;
	public static final int SECTION = 1;
	/** ITEM:正常数据项， SECTION：标题数据项 */
	private int type =-1; 
	/** 交易所代码 */
	private String exchenge = "";
	/** 行情大类代码 */
	private String marketSort = "";
	/** 商品类别 */
	private String marketType = "";
	/** 商品中文描述 */
	private String itemName ="";
	/** 商品中文描述 */
	private String sortName ="";
	
	/**
	 * Leaves type at -1, so code that branches on ITEM or SECTION takes neither path until setType
	 * is called.
	 */
	public ExcMarSortItemData(){
		
	}
	
	public ExcMarSortItemData(int type){
		setType(type);
	}
	
	/**
	 * Sets itemName directly but routes type through setType, the same path the one-argument
	 * constructor uses.
	 */
	public ExcMarSortItemData(int type,String itemName){
		this.itemName = itemName;
		setType(type);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	
	public String getExchenge() {
		return exchenge;
	}

	public String getItemName() {
		return itemName;
	}



	public String getMarketSort() {
		return marketSort;
	}



	public String getMarketType() {
		return marketType;
	}

	public String getSortName() {
		return sortName;
	}

	public int getType() {
		return type;
	}


	public void setExchenge(String exchenge) {
		this.exchenge = exchenge;
	}



	public void setItemName(String c_Name) {
		this.itemName = c_Name;
	}



	public void setMarketSort(String marketSort) {
		this.marketSort = marketSort;
	}



	public void setMarketType(String marketType) {
		this.marketType = marketType;
	}


	public void setSortName(String sortName) {
		this.sortName = sortName;
	}


	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns itemName alone, so two rows with the same name and different types give the same
	 * text.
	 */
	@Override
	public String toString() {
		return itemName;
	}


}
