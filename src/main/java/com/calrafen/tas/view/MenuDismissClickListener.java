/*
 * Dialog click handler that behaves like the confirm listener: any click calls
 * MenuFragment.exitApp with its MainFragmentActivity.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

import com.calrafen.tas.fragment.Trade.MenuFragment;

class MenuDismissClickListener implements DialogInterface.OnClickListener {
	final MainFragmentActivity activity;

	MenuDismissClickListener(MainFragmentActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MenuFragment.exitApp(this.activity);
	}
}
