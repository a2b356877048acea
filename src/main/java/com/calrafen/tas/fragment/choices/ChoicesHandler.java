/*
 * Reloads the fragment's list on the thread whose Looper this handler is bound to: what 0 reloads
 * business items and 1 reloads trade items, and other codes do nothing.
 */
package com.calrafen.tas.fragment.choices;

import android.os.Handler;
import android.os.Message;

class ChoicesHandler extends Handler {
	final ChoicesFragment fragment;

	ChoicesHandler(ChoicesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			fragment.loadBusinessItems();
			break;
		case 1:
			fragment.loadTradeItems();
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}

}
