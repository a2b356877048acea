/*
 * Stops the activity's flipper and shows the reconnect notice in userNameText with text colour
 * -1764071. It touches views, so it must run on the main thread.
 */
package com.calrafen.tas.view;

import com.calrafen.tas.R;

class ReconnectNoticeTask implements Runnable {
	final MainFragmentActivity activity;

	ReconnectNoticeTask(MainFragmentActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		this.activity.stopFlipper();
		this.activity.userNameText.setText(R.string.reconnect_notice);
		this.activity.userNameText.setTextColor(-1764071);
	}
}
