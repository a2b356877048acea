/*
 * Base class with empty callbacks, so a subclass overrides only the events it needs.
 */
package com.taldevan.smaetrader.mobile_core.socket;

/**
 * 连接事件回调(在连接线程上调用). onClose 的 code 见 {@link ConnectionImpl} 的 CLOSE_* 常量.
 */
public class ConnectionHandler {

	public void onOpen() {
	}

	public void onTextMessage(String payload) {
	}

	public void onClose(int code, String reason) {
	}
}
