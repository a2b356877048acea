/*
 * Forwards to DateUtils.formatNumber, so non-numeric text gives "0.00".
 */
package com.taldevan.smaetrader.mobile_core.utils;

/**
 * 数字格式化(保留两位小数)
 */
public class NumberFormatUtil {

	public static String formatNumber(String value) {
		return DateUtils.formatNumber(value);
	}
}
