/*
 * When a dialog is cancelled, stops the activity's timers first and then sets its loading flag to
 * true.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener
{
	final BaseActivity baseActivity;
	CancelDialogListener(BaseActivity baseActivity){
		this.baseActivity=baseActivity;
	}
	@Override
	public void onCancel(DialogInterface dialog){
		baseActivity.cancelTimers();
		baseActivity.loading = true;
	}
}
