/*
 * Dialog button handler that resets the session of the main activity, reached through the message
 * handler that built the dialog.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final MainMessageHandler mainMessageHandler;
	ConfirmClickListener(MainMessageHandler mainMessageHandler){
		this.mainMessageHandler=mainMessageHandler;
	}
	public void onClick(DialogInterface dialog, int which){
		mainMessageHandler.mainFragmentActivity.resetSession();
	}
}
