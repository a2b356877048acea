/*
 * Holds the text, price and colour values of one market goods entry: name, number, code, high,
 * low, buy and sale prices, change values, time and sort. Most accessors store and return values
 * unchanged. getColor and getPriceColor instead treat 0 as unset, replacing it with
 * AppConfig.colorResId on read and storing that, so a 0 passed to either setter is also replaced
 * on the next read. The sort value lives in the Sort field declared after the accessors.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.AppConfig;

public class MarketGoodsItemData implements Parcelable {

	private String name;
	private String number;
	private int color;
	private int priceColor;
	private String zhangdie;
	private String zhangfu;
	private String goodsCode;
	/**
	 * type starts at -1 rather than 0, so an entry whose type was never set differs from one set
	 * to 0.
	 */
	private int type = -1;
	private String maxHightPrice;
	private String buyPrice;
	private String salePrice;
	private String minLowPrice;
	/**
	 * upOrDown and priceUpOrDown default to 0 and are never derived from the prices here; only
	 * their setters change them.
	 */
	private int upOrDown;
	private int priceUpOrDown;
	private String time;

	public int getPriceUpOrDown() {
		return priceUpOrDown;
	}

	public void setPriceUpOrDown(int priceUpOrDown) {
		this.priceUpOrDown = priceUpOrDown;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getUpOrDown() {
		return upOrDown;
	}

	public void setUpOrDown(int upOrDown) {
		this.upOrDown = upOrDown;
	}

	public String getMaxHightPrice() {
		return maxHightPrice;
	}

	public void setMaxHightPrice(String maxHightPrice) {
		this.maxHightPrice = maxHightPrice;
	}

	public String getMinLowPrice() {
		return minLowPrice;
	}

	public void setMinLowPrice(String minLowPrice) {
		this.minLowPrice = minLowPrice;
	}

	public String getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(String buyPrice) {
		this.buyPrice = buyPrice;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	/**
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return sort
	 */
	public String getSort() {
		return Sort;
	}

	/**
	 * @return number
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * @return color
	 */
	public int getColor() {
		// A colour of 0 counts as unset: it is replaced by AppConfig.colorResId and written back,
		// so later reads return that stored value unless colorResId itself was 0.
		if (color == 0) {
			color = AppConfig.colorResId;
		}
		return color;
	}

	public int getPriceColor() {
		// Same 0-means-unset rule as getColor, applied separately to the price colour.
		if (priceColor == 0) {
			priceColor = AppConfig.colorResId;
		}
		return priceColor;
	}

	/**
	 * @param name
	 *            要设置的 name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param sort
	 *            要设置的 sort
	 */
	public void setSort(String sort) {
		Sort = sort;
	}

	/**
	 * @param number
	 *            要设置的 number
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * @param color
	 *            要设置的 color
	 */
	public void setColor(int color) {
		this.color = color;
	}

	public void setPriceColor(int color) {
		this.priceColor = color;
	}

	/**
	 * @return zhangdie
	 */
	public String getZhangdie() {
		return zhangdie;
	}

	/**
	 * @return zhangfu
	 */
	public String getZhangfu() {
		return zhangfu;
	}

	/**
	 * @param zhangdie
	 *            要设置的 zhangdie
	 */
	public void setZhangdie(String zhangdie) {
		this.zhangdie = zhangdie;
	}

	/**
	 * @param zhangfu
	 *            要设置的 zhangfu
	 */
	public void setZhangfu(String zhangfu) {
		this.zhangfu = zhangfu;
	}

	/**
	 * @return type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type
	 *            要设置的 type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Backing field for getSort and setSort; it is declared after the methods but starts as null
	 * like the other string fields.
	 */
	private String Sort;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
