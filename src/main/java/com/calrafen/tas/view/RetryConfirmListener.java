/*
 * On confirm, shows the progress dialog with the waiting text and then starts the identification
 * check again on the main activity, reached through the message handler.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

import com.calrafen.tas.R;

class RetryConfirmListener implements DialogInterface.OnClickListener
{
	final MainMessageHandler mainMessageHandler;
	RetryConfirmListener(MainMessageHandler mainMessageHandler){
		this.mainMessageHandler=mainMessageHandler;
	}
	public void onClick(DialogInterface dialog, int which){
		mainMessageHandler.mainFragmentActivity.showProgress(mainMessageHandler.mainFragmentActivity.getString(R.string.tas_waiting));//显示进度框
		mainMessageHandler.mainFragmentActivity.startIdentificationCheck();
	}
}
