/*
 * Sends a fresh message with what 0 to the activity's handler; whatever thread runs it, the
 * message is queued on that handler's looper.
 */
package com.calrafen.tas.view;

import android.os.Message;

class ZeroMessageTask implements Runnable {
	final MainFragmentActivity activity;

	ZeroMessageTask(MainFragmentActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		Message message = Message.obtain();
		message.what = 0;
		this.activity.handler.sendMessage(message);
	}
}
