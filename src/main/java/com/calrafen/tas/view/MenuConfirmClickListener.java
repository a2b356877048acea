/*
 * Dialog click handler that calls MenuFragment.exitApp with its MainFragmentActivity, whichever
 * button is pressed.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

import com.calrafen.tas.fragment.Trade.MenuFragment;

class MenuConfirmClickListener implements DialogInterface.OnClickListener {
	final MainFragmentActivity activity;

	MenuConfirmClickListener(MainFragmentActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MenuFragment.exitApp(this.activity);
	}
}
