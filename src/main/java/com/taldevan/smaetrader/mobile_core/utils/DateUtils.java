/*
 * Static helpers grouped by task. Number output goes through formatNumber and parseDouble, and
 * date display goes through parseDate and a pattern; the rest read the clock, the display and the
 * network state. The many methods with identical bodies are aliases that forward to one of these,
 * and parsing never throws: bad numbers become 0 and bad dates fall back to the input text.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 数字、日期、时钟等静态工具.<br>
 * 数字按固定小数位四舍五入输出(不带千分位), 空或非法文本按 0 处理.<br>
 * 日期接受 "/Date(毫秒+时区)/"、毫秒数、"yyyy-MM-ddTHH:mm:ss" 与 "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	/** 默认小数位 */
	private static final int DEFAULT_SCALE = 2;

	// ---------------- 数字 -> 文本 ----------------

	/** 保留 scale 位小数(四舍五入) */
	public static String formatNumber(double value, int scale) {
		// NaN and infinities become 0, for example "0.00" at scale 2, because BigDecimal rejects
		// them.
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			value = 0;
		}
		// A negative scale is clamped to 0.
		if (scale < 0) {
			scale = 0;
		}
		// Going through Double.toString keeps the short decimal form, so 2.675 at scale 2 gives
		// "2.68". new BigDecimal(2.675) would see 2.67499... and give "2.67".
		return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}

	public static String formatNumber(String value, int scale) {
		return formatNumber(parseDouble(value), scale);
	}

	public static String formatNumber(String value) {
		return formatNumber(parseDouble(value), DEFAULT_SCALE);
	}

	public static String a(double value, int scale) {
		return formatNumber(value, scale);
	}

	public static String format(float value) {
		return formatNumber(value, DEFAULT_SCALE);
	}

	public static String formatDecimal(String value) {
		return formatNumber(value);
	}

	public static String formatDecimal(String value, int scale) {
		return formatNumber(value, scale);
	}

	public static String formatDecimal(double value, int scale) {
		return formatNumber(value, scale);
	}

	public static String formatDecimalString(String value, int scale) {
		return formatNumber(value, scale);
	}

	public static String formatPrice(String value) {
		return formatNumber(value);
	}

	public static String formatPrice(String value, int scale) {
		return formatNumber(value, scale);
	}

	public static String formatPrice(double value, int scale) {
		return formatNumber(value, scale);
	}

	public static String formatAmount(double value) {
		return formatNumber(value, DEFAULT_SCALE);
	}

	public static String formatAmount(String value) {
		return formatNumber(value);
	}

	public static String formatProfit(String value) {
		return formatNumber(value);
	}

	public static String formatPercent(double value) {
		return formatNumber(value, DEFAULT_SCALE);
	}

	/** 正数前加 "+" */
	public static String formatSigned(String value) {
		String text = formatNumber(value);
		// Example: "3" becomes "+3.00", "-1" stays "-1.00" and "0" stays "0.00".
		return parseDouble(text) > 0 ? "+" + text : text;
	}

	// ---------------- 运算 ----------------

	public static double divide(double a, double b) {
		// A zero divisor yields 0 instead of Infinity or NaN.
		if (b == 0) {
			return 0;
		}
		return a / b;
	}

	public static double round(double value, int scale) {
		// Rounds through the decimal text, so 1.005 at scale 2 gives 1.01.
		return Double.parseDouble(formatNumber(value, scale));
	}

	// ---------------- 文本 -> 数字 ----------------

	public static boolean isNumber(String text) {
		if (text == null || text.trim().length() == 0) {
			return false;
		}
		try {
			// Anything Double.parseDouble accepts counts as a number, including "1e3" and text
			// with surrounding spaces.
			Double.parseDouble(text.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean b(String text) {
		return isNumber(text);
	}

	public static double parseDouble(String text) {
		// Non-numeric, empty and null text all give 0.
		return isNumber(text) ? Double.parseDouble(text.trim()) : 0;
	}

	public static double parseNumber(String text) {
		return parseDouble(text);
	}

	public static double toDouble(String text) {
		return parseDouble(text);
	}

	public static double parseDoubleSafe(String text) {
		return parseDouble(text);
	}

	public static double a(String text) {
		return parseDouble(text);
	}

	// ---------------- 时钟 ----------------

	public static String getCurrentTime() {
		// Uses the device's default time zone. A new formatter is made on each call, so no
		// SimpleDateFormat, which is not thread-safe, is shared.
		return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
	}

	public static String now() {
		return getCurrentTime();
	}

	public static String currentDateTime() {
		return getCurrentTime();
	}

	public static String currentTime() {
		return getCurrentTime();
	}

	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	// ---------------- 日期格式 ----------------

	/** 解析服务端时间, 无法解析时返回 null */
	private static Date parseDate(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		text = text.trim();
		// For the "/Date(...)/" form, the digits right after "Date(", with an optional leading
		// minus, are read as epoch milliseconds and the zone suffix after them is ignored. For
		// example, "/Date(-5000+0800)/" gives -5000 ms.
		int start = text.indexOf("Date(");
		if (start > -1) {
			int end = start + 5;
			if (end < text.length() && text.charAt(end) == '-') {
				end++;
			}
			while (end < text.length() && Character.isDigit(text.charAt(end))) {
				end++;
			}
			// With no digits the substring is empty, parseLong throws and the result is null.
			try {
				return new Date(Long.parseLong(text.substring(start + 5, end)));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		// All-digit text of nine or more digits is taken as milliseconds; shorter digit runs fall
		// through to pattern parsing.
		if (text.matches("\\d{9,}")) {
			return new Date(Long.parseLong(text));
		}
		text = text.replace("T", " ");
		// The text is cut to the 19 characters of DATE_TIME, which drops fractional seconds or a
		// zone; text of 10 characters or fewer is parsed as a date only.
		if (text.length() > DATE_TIME.length()) {
			text = text.substring(0, DATE_TIME.length());
		}
		String pattern = text.length() > 10 ? DATE_TIME : "yyyy-MM-dd";
		try {
			// parse reads from the start and ignores trailing text; a mismatch gives null.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	private static String formatDate(String text, String pattern) {
		Date date = parseDate(text);
		if (date == null) {
			// Unparseable input is returned unchanged, and null becomes "".
			return text == null ? "" : text;
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** "yyyy-MM-dd HH:mm:ss" */
	public static String formatDateTime(String text) {
		return formatDate(text, DATE_TIME);
	}

	public static String formatTimestamp(String text) {
		return formatDate(text, DATE_TIME);
	}

	/** 列表用短日期: 当天为 "HH:mm", 否则 "MM-dd" */
	public static String formatDate(String text) {
		Date date = parseDate(text);
		if (date == null) {
			return text == null ? "" : text;
		}
		// "Today" is decided by comparing day strings in the device time zone.
		boolean today = getCurrentDate().equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
		return new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.CHINA).format(date);
	}

	/** "MM-dd HH:mm" */
	public static String formatTime(String text) {
		return formatDate(text, "MM-dd HH:mm");
	}

	public static String formatShowTime(String text) {
		return formatDate(text, "MM-dd HH:mm");
	}

	/** 距给定时间已过去的毫秒数, 无法解析时为 0 */
	public static double getElapsedMillis(String text) {
		Date date = parseDate(text);
		if (date == null) {
			return 0;
		}
		// The result is negative when the time lies in the future.
		return System.currentTimeMillis() - date.getTime();
	}

	public static double parseMillis(String text) {
		return getElapsedMillis(text);
	}

	// ---------------- 设备 ----------------

	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Settings may return null, in which case "" is returned.
		return id == null ? "" : id;
	}

	public static boolean isNetworkAvailable(Context context) {
		// A null ConnectivityManager counts as no network.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 无网络时不做超时判断 */
	public static boolean shouldSkipTimeout(Context context) {
		return !isNetworkAvailable(context);
	}
}
