/*
 * One socket read: a buffer, and how many bytes were filled.
 */
package com.taldevan.smaetrader.mobile_core.packages;

/**
 * 接收到服务器数据的结构体
 */
public class ReceivedData {
	public byte[] bytes;
	public int count;
}
