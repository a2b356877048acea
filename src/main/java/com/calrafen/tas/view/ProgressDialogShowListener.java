/*
 * Clears BaseActivity.loading when the spinner dialog appears, so the flag is false once the
 * dialog is on screen.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

class ProgressDialogShowListener implements DialogInterface.OnShowListener {
	final BaseActivity activity;

	ProgressDialogShowListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		if (((BaseActivity) this.activity).loading){
			((BaseActivity )this.activity).loading = false;
		}
	}
}
