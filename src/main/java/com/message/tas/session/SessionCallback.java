/*
 * Forwards the socket events of one TradeSession to its EngineListener, tagging each with the
 * session key. The events are the open, each text message, and the close with its error code.
 */
package com.message.tas.session;

import com.taldevan.smaetrader.mobile_core.socket.ConnectionHandler;

class SessionCallback extends ConnectionHandler {
	final TradeSession session;

	SessionCallback(TradeSession session) {
		this.session = session;
	}

	@Override
	public void onOpen() {
		// Reports the open only when the connection says it is connected; exceptions from the
		// listener are caught here and printed.
		if (session.isConnected()) {
			try {
				session.connection.onLog(session.key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onTextMessage(String message) {
		try {
			session.connection.onResult(session.key, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClose(int errorcode, String errortip) {
		try {
			session.connection.onEvent(session.key, errorcode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
