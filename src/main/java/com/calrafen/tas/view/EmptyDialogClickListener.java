/*
 * Dialog click handler that keeps a MainFragmentActivity reference but does nothing when a button
 * is clicked.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final MainFragmentActivity activity;

	EmptyDialogClickListener(MainFragmentActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
