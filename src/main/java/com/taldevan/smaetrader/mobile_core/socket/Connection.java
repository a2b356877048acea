/*
 * Minimal contract for a text WebSocket link: connect with an event handler, send text,
 * disconnect, and query the state.
 */
package com.taldevan.smaetrader.mobile_core.socket;

/**
 * WebSocket 文本连接
 */
public interface Connection {

	/** 连接 ws://host:port/path, 结果经 handler 回调 */
	void connect(String wsUrl, ConnectionHandler handler) throws ConnectionException;

	void disconnect();

	boolean isConnected();

	/** 发送一帧文本; 未连接时丢弃 */
	void send(String text);
}
