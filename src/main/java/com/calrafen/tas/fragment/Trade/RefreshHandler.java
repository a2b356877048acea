/*
 * Runs the open screen's refresh messages on the looper it is given. Code 0 refreshes the visible
 * page, and code 1 dismisses the progress.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RefreshHandler extends Handler {
	final OpenFragment fragment;

	RefreshHandler(OpenFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Page 0 refreshes the market part's limits, and page 1 reloads the limit part's
			// limits.
			switch (fragment.viewPager.getCurrentItem()) {
			case 0:
				fragment.marketPart.refreshLimits();
				// Removing queued messages with the same code merges a burst of requests into a
				// single refresh.
				removeMessages(msg.what);
				super.handleMessage(msg);
				break;
			case 1:
				fragment.limitPart.loadLimits();
				removeMessages(msg.what);
				super.handleMessage(msg);
				break;
			default:
				removeMessages(msg.what);
				super.handleMessage(msg);
				break;
			}
			break;
		case 1:
			fragment.dismissProgress();
			removeMessages(msg.what);
			super.handleMessage(msg);
			break;
		default:
			removeMessages(msg.what);
			super.handleMessage(msg);
			break;
		}

	}
}
