/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button it was.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener
{
	final AlertHelper alertHelper;
	AlertDismissListener(AlertHelper alertHelper){
		this.alertHelper=alertHelper;
	}
	@Override
	public void onClick(DialogInterface dialog, int which){
		dialog.dismiss();						
	}
}
