package com.calrafen.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.R;

/**
 * Reacts to any message by updating the summary list's empty state, hiding the header and showing
 * the "no summary data" text.
 */
class SummaryHandler extends Handler {
	final SummaryFragment fragment;

	SummaryHandler(SummaryFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		fragment.updateEmptyState();
		fragment.hideHeader();
		fragment.emptyView.setText(R.string.tas_no_summary_data);
		super.handleMessage(message);
	}
}
