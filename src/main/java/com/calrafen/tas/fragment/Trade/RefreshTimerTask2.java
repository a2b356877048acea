package com.calrafen.tas.fragment.Trade;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that sends message code 1 to the open screen's handler, so the work runs on that
 * handler's looper and not on the Timer thread.
 */
class RefreshTimerTask2 extends TimerTask {
	final OpenFragment fragment;

	RefreshTimerTask2(OpenFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		Message message = Message.obtain();
		message.what = 1;
		fragment.handler.sendMessage(message);
	}
}
