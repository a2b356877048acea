/*
 * Handles the navigation buttons of MainFragmentActivity. A click on the current tab is ignored.
 * Otherwise the main fragments are detached, the screen for the clicked id is shown and the tab is
 * switched to that id.
 */
package com.calrafen.tas.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.calrafen.tas.R;

class NavButtonClickListener implements View.OnClickListener {
	final MainFragmentActivity activity;

	NavButtonClickListener(MainFragmentActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	@SuppressLint("Recycle")
	public void onClick(View view) {
		// currentTab is compared with the clicked view's child position inside buttonZone, so it
		// holds a position, not a view id.
		if (this.activity.currentTab != this.activity.childIndexHelper.indexOfChildWithId(this.activity.buttonZone.getId(), view.getId())) {
			this.activity.detachMainFragments();
			switch (view.getId()) {
			case R.id.MainButton:
				this.activity.resetFragments();
				break;
			case R.id.BusinessButton:
				this.activity.showMarket();
				break;
			case R.id.TraderButton:
				this.activity.showLoginOrTrade();
				break;
			case R.id.SelfButton:
				this.activity.showChoices();
				break;
			case R.id.InfoButton:
				this.activity.showInformation();
				break;
			default:
				// An unknown id returns after the fragments are already detached, so no tab switch
				// follows.
				return;
			}
			this.activity.switchTabById(view.getId());
		}
	}
}
