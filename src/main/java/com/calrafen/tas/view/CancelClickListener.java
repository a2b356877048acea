/*
 * Dialog button handler whose click body is empty; alert dialog buttons still close their dialog
 * by default.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final MainMessageHandler mainMessageHandler;
	CancelClickListener(MainMessageHandler mainMessageHandler){
		this.mainMessageHandler=mainMessageHandler;
	}
	public void onClick(DialogInterface dialog, int which){}
}
