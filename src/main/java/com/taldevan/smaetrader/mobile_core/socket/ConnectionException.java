/*
 * Checked exception thrown when a connection attempt cannot start, optionally wrapping its cause.
 */
package com.taldevan.smaetrader.mobile_core.socket;

/**
 * 无法发起连接(地址错误或已连接)
 */
public class ConnectionException extends Exception {

	public ConnectionException(String message) {
		super(message);
	}

	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}
}
