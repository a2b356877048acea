/*
 * Forwards to DateUtils.getElapsedMillis, which gives 0 for unparseable text and a negative value
 * for future times.
 */
package com.taldevan.smaetrader.mobile_core.utils;

/**
 * 时间差工具
 */
public class TimeUtils {

	/** 距行情时间已过去的毫秒数 */
	public static double getTimeDiff(String time) {
		return DateUtils.getElapsedMillis(time);
	}
}
