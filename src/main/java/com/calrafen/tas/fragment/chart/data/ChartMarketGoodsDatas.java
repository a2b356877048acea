/*
 * Holds four string fields for one traded item (exchange code, goods code, name and a sort key),
 * set and read through plain accessors.
 */
package com.calrafen.tas.fragment.chart.data;

import android.os.Parcel;
import android.os.Parcelable;

/**品种信息*/
public class ChartMarketGoodsDatas implements Parcelable{
	
	private String ExchangeCode;
	private String goodsCode;
	private String goodsName;
	/**
	 * The sort key is kept as text here, while ChartSelectPlans keeps its sort value as an int.
	 */
	private String Sort;
	
	public int describeContents(){
		return 0;
	}
	public void writeToParcel(Parcel dest, int flags){
		
	}
	public String getExchangeCode(){
		return ExchangeCode;
	}
	public String getGoodsCode(){
		return goodsCode;
	}
	public String getGoodsName(){
		return goodsName;
	}
	public String getSort(){
		return Sort;
	}
	public void setExchangeCode(String exchangeCode){
		ExchangeCode = exchangeCode;
	}
	public void setGoodsCode(String goodsCode){
		this.goodsCode = goodsCode;
	}
	public void setGoodsName(String goodsName){
		this.goodsName = goodsName;
	}
	public void setSort(String sort){
		Sort = sort;
	}
}
