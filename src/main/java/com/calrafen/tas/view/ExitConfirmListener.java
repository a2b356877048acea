/*
 * Dialog button handler that calls MenuFragment.exitApp with the main activity, reached through
 * the message handler that built the exit dialog.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

import com.calrafen.tas.fragment.Trade.MenuFragment;

class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final MainMessageHandler mainMessageHandler;
	ExitConfirmListener(MainMessageHandler mainMessageHandler){
		this.mainMessageHandler=mainMessageHandler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which){
		MenuFragment.exitApp(this.mainMessageHandler.mainFragmentActivity);
	}
}
