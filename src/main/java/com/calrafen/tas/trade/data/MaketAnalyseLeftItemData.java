package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Left-hand list entry. type starts at -1 until set; the other fields start null.
 */
public class MaketAnalyseLeftItemData implements Parcelable {
	private String title;
	private String exchangeId;
	private String goodsSortCode;
	 private int type=-1;
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

	/**
	 * @return type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return exchangeId
	 */
	public String getExchangeId() {
		return exchangeId;
	}

	/**
	 * @return goodsSortCode
	 */
	public String getGoodsSortCode() {
		return goodsSortCode;
	}

	/**
	 * @param title 要设置的 title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param exchangeId 要设置的 exchangeId
	 */
	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	/**
	 * @param goodsSortCode 要设置的 goodsSortCode
	 */
	public void setGoodsSortCode(String goodsSortCode) {
		this.goodsSortCode = goodsSortCode;
	}

	/**
	 * @param type 要设置的 type
	 */
	public void setType(int type) {
		this.type = type;
	}

}
