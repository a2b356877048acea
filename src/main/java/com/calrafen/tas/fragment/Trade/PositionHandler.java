/*
 * Reacts to any message, whatever its code, by hiding the position header and showing the "no
 * position" empty text.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.R;

/**
 * The message contents are never read, so every message has the same effect.
 */
class PositionHandler extends Handler {
	final PositionFragment fragment;

	PositionHandler(PositionFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		fragment.hideHeader();
		fragment.emptyTextView.setText(R.string.tas_no_position_tick);
		super.handleMessage(message);
	}
}
