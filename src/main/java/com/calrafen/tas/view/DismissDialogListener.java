/*
 * Dismiss listener whose callback is empty, so closing the dialog triggers no action here.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnDismissListener
{
	final BaseActivity baseActivity;
	DismissDialogListener(BaseActivity baseActivity){
		this.baseActivity=baseActivity;
	}
	@Override
	public void onDismiss(DialogInterface arg0){ 
	}
}
