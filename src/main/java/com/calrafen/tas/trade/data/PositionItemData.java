/*
 * Holds the display values for one position row as strings, plus int fields for type, up-or-down
 * state and a color resource. Values are stored and returned unchanged, except the color, which
 * falls back to a shared default.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.AppConfig;

public class PositionItemData implements Parcelable {

	/**
	 * Zero means unset, and getColor then substitutes AppConfig.colorResId.
	 */
	private int color;
	/**
	 * The string fields start empty, so a row shows "" rather than null until each is filled.
	 */
	private String posi_exchange_id="";
	private String posi_time="";
	private String posi_name="";
	private String posi_open_price="";
	private String posi_now="";
	private String posi_profit="";
	private String posi_direction = "";
	private String posi_down = "";
	private String posi_up = "";
	private String posi_open="";
	private String goodsCode = "";
	/**
	 * type and upOrDown have no initializer and read as 0 until set.
	 */
	private int type;
	private int upOrDown;
	
	@Override
	public int describeContents() {
		return 0;
	}

	public String getPosi_exchange_id() {
		return posi_exchange_id;
	}
	public void setPosi_exchange_id(String posi_exchange_id) {
		this.posi_exchange_id = posi_exchange_id;
	}
	public String getPosi_time() {
		return posi_time;
	}
	public void setPosi_time(String posi_time) {
		this.posi_time = posi_time;
	}
	public String getPosi_name() {
		return posi_name;
	}
	public void setPosi_name(String posi_name) {
		this.posi_name = posi_name;
	}
	public String getPosi_open_price() {
		return posi_open_price;
	}
	public void setPosi_open_price(String posi_open_price) {
		this.posi_open_price = posi_open_price;
	}
	public String getPosi_now() {
		return posi_now;
	}
	public void setPosi_now(String posi_now) {
		this.posi_now = posi_now;
	}
	public String getPosi_profit() {
		return posi_profit;
	}
	public void setPosi_profit(String posi_profit) {
		this.posi_profit = posi_profit;
	}
	public String getPosi_direction() {
		return posi_direction;
	}
	public void setPosi_direction(String posi_direction) {
		this.posi_direction = posi_direction;
	}
	public String getPosi_down() {
		return posi_down;
	}
	public void setPosi_down(String posi_down) {
		this.posi_down = posi_down;
	}
	public String getPosi_up() {
		return posi_up;
	}
	public void setPosi_up(String posi_up) {
		this.posi_up = posi_up;
	}
	public String getPosi_open() {
		return posi_open;
	}
	public void setPosi_open(String posi_open) {
		this.posi_open = posi_open;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getGoodsCode() {
		return goodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	
	
	public int getUpOrDown() {
		return upOrDown;
	}

	public void setUpOrDown(int upOrDown) {
		this.upOrDown = upOrDown;
	}
	/**
	 * When color is 0, the getter copies AppConfig.colorResId into the field. Later changes to
	 * that default therefore no longer reach this object. Calling setColor(0) brings back the
	 * fallback on the next read.
	 */
	public int getColor() {
		if(color==0)
			color= AppConfig.colorResId;
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
