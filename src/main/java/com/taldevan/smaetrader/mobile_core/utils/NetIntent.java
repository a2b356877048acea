/*
 * Intent whose methods set up a network command for a receiver: connect to an IP and port, send a
 * byte payload, or disconnect. Each call overwrites the action, but extras from earlier calls
 * remain. Every method returns 0.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.content.Intent;

public class NetIntent extends Intent {

	public static final String INTENT_ACTION_CONNECT = "INTENT_ACTION_CONNECT_SERVER";
	public static final String INTENT_ACTION_DISCONNECT = "INTENT_ACTION_DISCONNECT";
	public static final String INTENT_ACTION_SEND_MESSAGE = "INTENT_ACTION_SEND_MESSAGE";
	public static final String BUNDLE_KEY_SERVER_IP = "BUNDLE_KEY_SERVER_IP";
	public static final String BUNDLE_KEY_SERVER_PORT = "BUNDLE_KEY_SERVER_PORT";
	public static final String BUNDLE_KEY_MESSAGE_CONENT = "BUNDLE_KEY_MESSAGE_CONENT";
	
	public int connectServer(String serverIp, int serverPort) {
		setAction(INTENT_ACTION_CONNECT);
		putExtra(BUNDLE_KEY_SERVER_IP, serverIp);
		// The port is stored as an int extra, so the receiver must read it back as an int.
		putExtra(BUNDLE_KEY_SERVER_PORT, serverPort);
		return 0;
	}
	
	public int sendMessage(byte[] msgContent) {
		setAction(INTENT_ACTION_SEND_MESSAGE);
		putExtra(BUNDLE_KEY_MESSAGE_CONENT, msgContent);
		return 0;
	}
	
	public int disconnect() {
		setAction(INTENT_ACTION_DISCONNECT);
		return 0;
	}
}
