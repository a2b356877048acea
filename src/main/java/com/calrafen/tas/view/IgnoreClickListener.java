/*
 * Dialog button handler with an empty click body; alert dialog buttons still close their dialog by
 * default.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener
{
	final MainMessageHandler mainMessageHandler;
	IgnoreClickListener(MainMessageHandler mainMessageHandler){
		this.mainMessageHandler=mainMessageHandler;
	}
	public void onClick(DialogInterface dialog, int which){}
}
