/*
 * Wraps android.util.Log so that a call is written only when the global enabled flag and the flag
 * for its level are both true. All flags are public static fields, so any code can change them at
 * runtime. Null messages are never logged. The short aliases forward to the level methods and obey
 * the same flags.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.util.Log;

/**
 * App日志类,<br>
 * 支持全局控制<br>
 * 按不同优先级单独控制<br>
 * 参照{@link android.util.Log android.util.Log}{@link android.util.Log Log}编写
 */
public class AppLog {
	
	/**
	 * 是否启用Log
	 */
	public static boolean enabled = true;
	
	/**
	 * 是否启用 WARN级的日志
	 */
	public static boolean warnEnabled = true;

	/**
	 * 是否启用 DEBUG级的日志
	 */
	public static boolean debugEnabled = true;

	/**
	 * 是否启用 INFO级的日志
	 */
	public static boolean infoEnabled = true;

	/**
	 * 是否启用 ERROR级的日志
	 */
	public static boolean strictErrorEnabled = false;
	
	/**
	 * 是否启用 ERROR级的日志
	 */
	public static boolean errorEnabled = true;

	/**
	 * 记录 <tt>WARN</tt>级的日志消息
	 * @param tag
	 * @param msg
	 */
	public static void warn(String tag, String msg) {
		// A null message is dropped here and never reaches Log.w.
		if(msg != null && enabled && warnEnabled)
			Log.w(tag, msg);
	}

	/**
	 * 记录 <tt>WARN</tt>级的日志消息,且包含Throwable部分
	 * @param tag
	 * @param msg
	 * @param tr
	 */
	public static void warnWithCause(String tag, String msg, Throwable tr) {
		// Both the message and the Throwable are required. If either one is null, nothing is
		// logged, not even the other part. Use warn or warnThrowable for those cases.
		if(msg != null && tr != null && enabled && warnEnabled)
			Log.w(tag, msg, tr);
	}

	/**
	 * 记录<tt>WARN</tt>级的<font color="red">仅包含Throwable部分</font>的日志消息
	 * @param tag
	 * @param tr
	 */
	public static void warnThrowable(String tag, Throwable tr) {
		if( tr != null && enabled && warnEnabled)
			Log.w(tag, tr);
	}

	/**
	 * 记录<tt>DEBUG</tt>级的日志消息
	 * @param tag
	 * @param msg
	 */
	public static void debug(String tag, String msg) {
		if(msg != null && enabled && debugEnabled)
			Log.d(tag, msg);
	}

	/**
	 *  记录<tt>INFO</tt>级的日志消息
	 * @param tag
	 * @param msg
	 */
	public static void info(String tag, String msg) {
		if(msg != null && enabled && infoEnabled)
			Log.i(tag, msg);
	}
	
	/**
	 * 记录 <tt>ERROR</tt>级的日志消息,受 strictErrorEnabled 控制
	 * @param tag
	 * @param msg
	 */
	public static void errorStrict(String tag, String msg) {
		// This method checks strictErrorEnabled, not errorEnabled. That flag starts false, so
		// these calls stay silent until it is switched on.
		if(msg != null && enabled && strictErrorEnabled)
			Log.e(tag, msg);
	}

	/**
	 * 记录 <tt>ERROR</tt>级的日志消息
	 * @param tag
	 * @param msg
	 */
	public static void error(String tag, String msg) {
		if(msg != null && enabled && errorEnabled)
			Log.e(tag, msg);
	}

	/** 同 {@link #error(String, String)} */
	public static void e(String tag, String msg) {
		error(tag, msg);
	}

	/** 同 {@link #debug(String, String)} */
	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	/** 同 {@link #info(String, String)} */
	public static void log(String tag, String msg) {
		// log and write both go to INFO, so infoEnabled controls them.
		info(tag, msg);
	}

	/** 同 {@link #info(String, String)} */
	public static void write(String tag, String msg) {
		info(tag, msg);
	}
}
