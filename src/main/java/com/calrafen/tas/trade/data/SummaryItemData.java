/*
 * Holds one summary list row for display, with name, price, profit and direction strings and int
 * type, direction and color fields. The average-price getter derives its result from the shared
 * quote map instead of returning the stored string. The two profit setters differ in whether the
 * value is formatted before it is stored.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.HashMap;

public class SummaryItemData implements Parcelable {

	private String time;
	private String huizong_name;
	private String huizong_average_price;
	private String huizong_now;
	private String huizong_profit;
	private String huizong_direction;
	private String num;
	private String BuyOrSale;
	private String goodsCode;
	private int type;
	private int upOrDown;
	private int color;
	
	/**
	 * A color of 0 is replaced by AppConfig.colorResId and kept in the field, so setColor(0)
	 * brings back the default on the next read.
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
	public int describeContents() {
		return 0;
	}

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getHuizong_name() {
		return huizong_name;
	}
	public void setHuizong_name(String huizong_name) {
		this.huizong_name = huizong_name;
	}
	/**
	 * Divides the stored average price by the agree unit of the quote keyed getQuantityLimit() +
	 * goodsCode. The result is passed to DateUtils.formatPrice with that quote's HqExchFigures.
	 * With no quote or a zero agree unit it returns "0". For example, 1250 over 5 gives 250.
	 */
	public String getHuizong_average_price() {
		Double huizong_average_price_double = 0.0;
		Double huizong_agreeUnit_double = 0.0;
		String tmp = "0";
		String huizong_agreeUnit = "";

		HashMap goodsMap=GlobalApplication.getInstance().getQuoteMap();
		if(goodsMap.get(GlobalApplication.getInstance().getQuantityLimit()+goodsCode)!=null) {
			huizong_agreeUnit=((MarketData)goodsMap.get(GlobalApplication.getInstance().getQuantityLimit()+goodsCode)).getAgreeUnit();

			// A null or non-numeric stored price or agree unit makes Double.parseDouble throw.
			huizong_average_price_double = Double.parseDouble(huizong_average_price);
			huizong_agreeUnit_double = Double.parseDouble(huizong_agreeUnit);
			if(huizong_agreeUnit_double==0)
				tmp = "0";
			else
				tmp = DateUtils.formatPrice(huizong_average_price_double / huizong_agreeUnit_double,Integer.parseInt(((MarketData)goodsMap.get(GlobalApplication.getInstance().getQuantityLimit()+goodsCode)).getHqExchFigures()));
		}
		return tmp;
	}
	public void setHuizong_average_price(String huizong_average_price1) {
		this.huizong_average_price = huizong_average_price1;
	}
	public String getHuizong_now() {
		return huizong_now;
	}
	public void setHuizong_now(String huizong_now) {
		this.huizong_now = huizong_now;
	}
	public String getHuizong_profit() {
		return huizong_profit;
	}
	/**
	 * Stores the value after DateUtils.formatProfit, while setHuizong_profit1 stores it as given.
	 * getHuizong_profit returns whichever was set last.
	 */
	public void setHuizong_profit(String huizong_profit1) {
		this.huizong_profit = DateUtils.formatProfit(huizong_profit1);
	}
	public void setHuizong_profit1(String huizong_profit1) {
		
		this.huizong_profit = huizong_profit1;
	}
	public String getHuizong_direction() {
		return huizong_direction;
	}
	public void setHuizong_direction(String huizong_direction) {
		this.huizong_direction = huizong_direction;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getBuyOrSale() {
		return BuyOrSale;
	}
	public void setBuyOrSale(String buyOrSale) {
		BuyOrSale = buyOrSale;
	}
	public String getGoodsCode() {
		return goodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getUpOrDown() {
		return upOrDown;
	}
	public void setUpOrDown(int upOrDown) {
		this.upOrDown = upOrDown;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		

	}

	
	
}
