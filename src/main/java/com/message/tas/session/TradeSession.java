/*
 * Wraps one socket connection for a keyed session. connect opens the Connection and registers a
 * SessionCallback that reports events to the EngineListener given to init, so init should run
 * first. send writes only while connected. close disconnects and drops the connection, and a later
 * connect then creates a new ConnectionImpl.
 */
package com.message.tas.session;

import com.taldevan.smaetrader.mobile_core.network.EngineListener;
import com.taldevan.smaetrader.mobile_core.socket.Connection;
import com.taldevan.smaetrader.mobile_core.socket.ConnectionException;
import com.taldevan.smaetrader.mobile_core.socket.ConnectionImpl;

public class TradeSession {
	public String key = "";
	EngineListener connection;

	private Connection listener = new ConnectionImpl();

	public void setListener(Connection listener) {
		this.listener = listener;
	}

	public void connect(String url) throws ConnectionException {
		if (getListener() == null) {
			listener = new ConnectionImpl();
		}
		getListener().connect(url, new SessionCallback(this));
	}

	public void send(String message) {
		sendIfConnected(message);
	}

	public void disconnect() {
		close();
	}

	public void init(String key, EngineListener connection) {
		this.connection = connection;
		this.key = key;
	}

	/**
	 * If close has dropped the connection, this creates a fresh unconnected one and reports false.
	 */
	public boolean isConnected() {
		if (getListener() == null) {
			listener = new ConnectionImpl();
		} else {
			return getListener().isConnected();
		}
		return false;
	}

	public void close() {
		if (listener != null) {
			listener.disconnect();
			setListener(null);
		}
	}

	/**
	 * Messages sent while disconnected are dropped with no error.
	 */
	public void sendIfConnected(String message) {
		if (isConnected()) {
			getListener().send(message);
		}
	}

	public Connection getListener() {
		return listener;
	}
}
