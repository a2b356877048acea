/*
 * Order-query request holding a serial number, channel, trade code, start and end dates, and order
 * status, all as strings. Values are stored and returned without checking. Nothing enforces that
 * the start date comes before the end date, or that the dates follow any format.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 委托查询
 */
public class GetOrderDetailData implements Parcelable {
	
	
	private String SerialNumber;
	private String Channel;
	private String TradeCode;
	private String StartTime; 		//开始日期
	private String EndTime; 		//结束日期
	private String OrderStatus; 	//委托状态
	
	public String getChannel() {
		return Channel;
	}

	public String getEndTime() {
		return EndTime;
	}

	public String getOrderStatus() {
		return OrderStatus;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public String getStartTime() {
		return StartTime;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public void setChannel(String channel) {
		Channel = channel;
	}

	/**
	 * The end date is not compared with the start date here.
	 */
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	/**
	 * Status is free text; a null or empty value is stored as given.
	 */
	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
