/*
 * Pairs a message serial number value with a busy flag and a timeout timer bound to this object.
 */
package com.message.tas.serial;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class SerialNumber {

	private String logTag="----SerialNumberObject----build object";

	public SerialNumber(){
		AppLog.e(logTag, "新建流水号对象");
	}
	private int value;
	/**
	 * 流水号状态位,分为空闲与占用两种状态
	 * 0:  空闲
	 * 1:  占用
	 */
	private int status;

	private SerialTimer timer;


	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Made on first use and then reused, so every start and cancel for this number goes through
	 * one SerialTimer.
	 */
	public SerialTimer getTimer(){
		if(timer==null){
			timer = new SerialTimer(this);
		}
		return timer;
	}

	/**
	 * getSerialNumber and getChannel are aliases for getValue and getTimer.
	 */
	public int getSerialNumber() {
		return getValue();
	}

	public SerialTimer getChannel() {
		return getTimer();
	}

}
