/*
 * Process-wide mutable static slot for one EngineHandler, null until assigned.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import com.taldevan.smaetrader.mobile_core.network.EngineHandler;

/**
 * 全局共享的实例持有者
 */
public class MessageHub {
	public static EngineHandler handler;
}
