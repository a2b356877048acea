/*
 * Dialog click handler that resets the MainFragmentActivity session whichever button is pressed.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

class ActionClickListener implements DialogInterface.OnClickListener {
	final MainFragmentActivity activity;

	ActionClickListener(MainFragmentActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.resetSession();
	}
}
