/*
 * Runnable that calls MenuFragment.exitApp with its MainFragmentActivity on whatever thread runs
 * it.
 */
package com.calrafen.tas.view;

import com.calrafen.tas.fragment.Trade.MenuFragment;

class MenuOpenTask implements Runnable {
	final MainFragmentActivity activity;

	MenuOpenTask(MainFragmentActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		MenuFragment.exitApp(this.activity);
	}
}
