/*
 * When run, it sends a new Message with what 0 to the given MoreFragment's handler. The logout
 * work then happens on that handler's thread.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Message;

/**
 * Delayed logout after the server dropped the session (event -102); hands control to the
 * fragment's handler with what 0, like LogoutDelayRunnable.
 */
class ExitRunnable implements Runnable {
	final MoreFragment fragment;

	ExitRunnable(MoreFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// A fresh Message is obtained on every run, because a Message cannot be sent twice while
		// it is queued.
		Message message = Message.obtain();
		message.what = 0;
		fragment.handler.sendMessage(message);
	}
}
