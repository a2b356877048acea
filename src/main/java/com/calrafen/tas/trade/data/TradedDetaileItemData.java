/*
 * Carries one detail row as seven string fields and three int fields (type, upOrDown, color), each
 * with a plain getter and setter that store and return values unchanged. Only getColor adds logic:
 * it substitutes the app-wide default color from AppConfig when the stored value is 0. The class
 * is declared Parcelable.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.AppConfig;

public class TradedDetaileItemData implements Parcelable{
	/**
	 * type and upOrDown have no initializer and read as 0 until set, while the string fields read
	 * as null.
	 */
	private int type;
	private String details_direction;
	private String details_name;
	private String details_exchange_id;
	private String details_poundage;
	private String details_entrust_id;
	private String details_time;
	private String details_price;
	private int upOrDown;
	private int color;
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
	/**
	 * The fallback is written back into the field. After the first call, later changes to
	 * AppConfig.colorResId are not seen, while setColor(0) clears the field so the next call reads
	 * the current default again. Because 0 means unset, 0 itself cannot be kept as a color.
	 */
	public int getColor() {
		// fall back to the global default color when none was set
		if(color == 0) color = AppConfig.colorResId;
		return color;
	}
	public String getDetails_direction() {
		return details_direction;
	}
	public String getDetails_entrust_id() {
		return details_entrust_id;
	}
	public String getDetails_exchange_id() {
		return details_exchange_id;
	}
	public String getDetails_name() {
		return details_name;
	}
	public String getDetails_poundage() {
		return details_poundage;
	}
	public String getDetails_price() {
		return details_price;
	}
	public String getDetails_time() {
		return details_time;
	}
	public int getType() {
		return type;
	}
	public int getUpOrDown() {
		return upOrDown;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public void setDetails_direction(String details_direction) {
		this.details_direction = details_direction;
	}
	public void setDetails_entrust_id(String details_entrust_id) {
		this.details_entrust_id = details_entrust_id;
	}
	public void setDetails_exchange_id(String details_exchange_id) {
		this.details_exchange_id = details_exchange_id;
	}
	public void setDetails_name(String details_name) {
		this.details_name = details_name;
	}
	public void setDetails_poundage(String details_poundage) {
		this.details_poundage = details_poundage;
	}
	public void setDetails_price(String details_price) {
		this.details_price = details_price;
	}
	public void setDetails_time(String details_time) {
		this.details_time = details_time;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUpOrDown(int upOrDown) {
		this.upOrDown = upOrDown;
	}
}
