/*
 * Sends message code 0 to the settings fragment's handler once the logout delay has run out.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Message;

class LogoutDelayRunnable implements Runnable {
	final LogoutClickListener2 listener;

	LogoutDelayRunnable(LogoutClickListener2 listener) {
		this.listener = listener;
	}

	public void run() {
		// This runs after the 2000 ms delay posted by the logout confirm listener.
		Message message = Message.obtain();
		message.what = 0;
		listener.fragment.handler.sendMessage(message);
	}
}
