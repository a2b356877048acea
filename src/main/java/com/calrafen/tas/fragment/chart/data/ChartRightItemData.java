/*
 * Holds one real-time price row: a raw timestamp and its time-of-day part, the price, the previous
 * close, and a decimal-place count used to format the price. setPrice compares the new price with
 * preClose to set upOrDown, and getColor turns that flag into a color based on
 * GlobalApplication.dataVersion. Call setPreClose before setPrice, or the comparison runs against
 * the previous close already stored.
 */
package com.calrafen.tas.fragment.chart.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

/**右边实时信息**/
public class ChartRightItemData implements Parcelable{
	private String AtTime = "";
	private String time = "";
	private String price = "";
	private String preClose = "";
	private int color = 0;
	private String HqExchFigures = "";
	
	/**-1 初始化或者与昨收相同,0 跌, 1 涨*/
	private int upOrDown = -1;
	
	public int describeContents(){
		return 0;
	}
	public void writeToParcel(Parcel dest, int flags){
		
	}
	
	public String getAtTime(){
		return AtTime;
	}
	public int getColor(){
		// Version 0 paints falls 0xFF009900 and rises 0xFFE51519, and version 1 swaps them. With
		// any other version, color keeps whatever it last held.
		if(GlobalApplication.dataVersion == 0){
			if(upOrDown == 0){//跌
				color=0xFF009900;
			}
			else if(upOrDown == 1){//涨
				color=0xFFE51519;
			}
		}
		else if(GlobalApplication.dataVersion == 1){
			if(upOrDown == 0){//跌
				color=0xFFE51519;
			}
			else if(upOrDown == 1){//涨
				color=0xFF009900;
			}
		}
		//无涨跌时
		return upOrDown == -1 ? AppConfig.colorResId : color;
	}
	public String getHqExchFigures(){
		// A null count is replaced by "0" and stored, so later reads see "0" too.
		if(HqExchFigures==null)HqExchFigures="0";
		return HqExchFigures;
	}
	public String getPreClose(){
		return preClose;
	}
	public String getPrice(){
		// HqExchFigures is parsed as an int and passed as the digit count when formatting the raw
		// price.
		int digit=Integer.parseInt(HqExchFigures);
		return DateUtils.formatDecimalString(price,digit);
	}
	public String getTime(){
		return time;
	}
	public void setAtTime(String atTime){
		AtTime = atTime;
		time = GlobalApplication.getInstance().parseJsonDate(AtTime);
		// Keeps only the text after the first space, so a parsed value like "yyyy-MM-dd HH:mm:ss"
		// becomes "HH:mm:ss".
		if(time != null && !"".equals(time)){
			time = time.split(" ")[1];
		}
	}
	public void setHqExchFigures(String hqExchFigures){
		HqExchFigures = hqExchFigures;
	};
	public void setPreClose(String preClose){
		this.preClose = preClose;
	}
	public void setPrice(String price){
		int cmp;
		try{
			// Compares numerically when both strings parse, e.g. price "10.5" against preClose
			// "10.2" gives cmp > 0 and upOrDown 1. Otherwise it falls back to a lexical string
			// comparison.
			cmp = Double.compare(Double.parseDouble(price), Double.parseDouble(preClose));
		}
		catch(NumberFormatException e){
			cmp = price.compareTo(preClose);
		}
		if(cmp>0){
			upOrDown = 1;
		}
		else if(cmp<0){
			upOrDown = 0;
		}
		else{
			upOrDown = -1;
		}
		this.price = price;
	}
	public void setTime(String time){
		this.time = time;
	}
}
