package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;
import android.os.Handler;

import com.calrafen.tas.R;

/**
 * Positive-button listener for logout: stops the controller, shows progress, then finishes the
 * logout on the fragment's handler after a delay.
 */
class LogoutClickListener2 implements DialogInterface.OnClickListener {
	final MoreFragment fragment;

	LogoutClickListener2(MoreFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		// The logout request is sent before the delay, while the exit progress is shown.
		fragment.controller.loadMore();
		fragment.showProgress(fragment.getActivity().getString(R.string.tas_exiting));
		// Runs the final logout step 2000 ms later on the current thread's looper, so this must be
		// called from a thread with a looper.
		new Handler().postDelayed(new LogoutDelayRunnable(this), 2000);
	}
}
