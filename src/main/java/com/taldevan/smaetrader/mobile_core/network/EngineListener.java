/*
 * Callback contract for engine events with result codes, header/content results and log text.
 */
package com.taldevan.smaetrader.mobile_core.network;

/**
 * 消息引擎事件
 *
 */
public interface EngineListener {
	
	void onEvent(String eventType, int resultCode);
	void onResult(String header, String contents);
	void onLog(String log);
}
