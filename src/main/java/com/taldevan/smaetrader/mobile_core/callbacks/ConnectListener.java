/*
 * Callback that gets remote and local host and port on login, plus an argument-less connect event.
 */
package com.taldevan.smaetrader.mobile_core.callbacks;

public interface ConnectListener {
	void onLogin(String ip, int port, String localip, int localport);
	void onConnect();
}
