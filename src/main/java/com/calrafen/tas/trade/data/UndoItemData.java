/*
 * Carries one row of data, mostly text: time, name, sale and buy, direction, down and up,
 * validity, complete, open-close, two exchange ids and a sort time. It also holds int type, image,
 * up-or-down and color values. Nearly every field has a starting value, so getters rarely return
 * null. Getters and setters pass values through unchanged. Only getColor adds logic, substituting
 * the app default color for 0.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.AppConfig;

public class UndoItemData implements Parcelable {
	private int type = 0;
	private int left_img = 0;
	private String undo_time = "";
	private String undo_name = "";
	private String undo_sale = "";
	private String undo_buy = "";
	private String undo_direction = "";
	private String undo_down = "";
	private String undo_up = "";
	private String undo_validity = "";
	private String undo_complete = "";
	/**
	 * upOrDown and color start at 0, like the explicitly zeroed type and left_img.
	 */
	private int upOrDown;
	private int color;
	private String openClose = "";
	/**
	 * exchangeId and exchange_id are two independent fields with separate accessors. Setting one
	 * leaves the other unchanged, so callers must read the same one they wrote.
	 */
	private String exchangeId = "";
	/**
	 * sortTime is the one string without an initializer, so getSortTime returns null until set,
	 * unlike the other strings, which start as the empty string.
	 */
	private String sortTime;
	private String exchange_id = "";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
	}

	/**
	 * The default is stored back into the field, so later AppConfig.colorResId changes are not
	 * picked up, while setColor(0) makes the next call read the default again.
	 */
	public int getColor() {
		// fall back to the global default color when none was set
		if (color == 0)
			color = AppConfig.colorResId;
		return color;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	public String getExchange_id() {
		return exchange_id;
	}

	public int getLeft_img() {
		return left_img;
	}

	public String getOpenClose() {
		return openClose;
	}

	public String getSortTime() {
		return sortTime;
	}

	public int getType() {
		return type;
	}

	public String getUndo_buy() {
		return undo_buy;
	}

	public String getUndo_complete() {
		return undo_complete;
	}

	public String getUndo_direction() {
		return undo_direction;
	}

	public String getUndo_down() {
		return undo_down;
	}

	public String getUndo_name() {
		return undo_name;
	}

	public String getUndo_sale() {
		return undo_sale;
	}

	public String getUndo_time() {
		return undo_time;
	}

	public String getUndo_up() {
		return undo_up;
	}

	public String getUndo_validity() {
		return undo_validity;
	}

	public int getUpOrDown() {
		return upOrDown;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public void setExchange_id(String exchange_id) {
		this.exchange_id = exchange_id;
	}

	public void setLeft_img(int left_img) {
		this.left_img = left_img;
	}

	public void setOpenClose(String openClose) {
		this.openClose = openClose;
	}

	public void setSortTime(String sortTime) {
		this.sortTime = sortTime;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUndo_buy(String undo_buy) {
		this.undo_buy = undo_buy;
	}

	public void setUndo_complete(String undo_complete) {
		this.undo_complete = undo_complete;
	}

	public void setUndo_direction(String undo_direction) {
		this.undo_direction = undo_direction;
	}

	public void setUndo_down(String undo_down) {
		this.undo_down = undo_down;
	}

	public void setUndo_name(String undo_name) {
		this.undo_name = undo_name;
	}

	public void setUndo_sale(String undo_sale) {
		this.undo_sale = undo_sale;
	}

	public void setUndo_time(String undo_time) {
		this.undo_time = undo_time;
	}

	public void setUndo_up(String undo_up) {
		this.undo_up = undo_up;
	}

	public void setUndo_validity(String undo_validity) {
		this.undo_validity = undo_validity;
	}

	public void setUpOrDown(int upOrDown) {
		this.upOrDown = upOrDown;
	}
}
