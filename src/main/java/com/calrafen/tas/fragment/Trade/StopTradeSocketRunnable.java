/*
 * Closes a trade socket and then sends message code 0 to the settings fragment's handler.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Message;

import com.calrafen.tas.global.GlobalApplication;

class StopTradeSocketRunnable implements Runnable {
	final MoreFragment fragment;

	StopTradeSocketRunnable(MoreFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// At most one socket is closed. The "websocket_trade" socket is closed if it is
		// registered, and "websocket_trade_push" is checked only when it is not.
		if (GlobalApplication.getInstance().getSocketManager()
				.contains("websocket_trade"))
			GlobalApplication.getInstance().getSocketManager()
					.get("websocket_trade").close();
		else if (GlobalApplication.getInstance().getSocketManager()
				.contains("websocket_trade_push"))
			GlobalApplication.getInstance().getSocketManager()
					.get("websocket_trade_push").close();
		// The message is sent even when neither socket was found.
		Message message = Message.obtain();
		message.what = 0;
		fragment.handler.sendMessage(message);
	}
}
