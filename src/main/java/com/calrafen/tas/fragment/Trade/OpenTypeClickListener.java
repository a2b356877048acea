package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.R;

/**
 * Switches the open screen between the market-order page and the limit-order page when one of the
 * two type buttons is tapped.
 */
class OpenTypeClickListener implements View.OnClickListener {
	final OpenFragment fragment;

	OpenTypeClickListener(OpenFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		// Tapping the button that is already selected does nothing.
		if (view == fragment.currentButton)
			return;

		// While no button has been recorded as current, clicks are ignored.
		if (fragment.currentButton != null) {
			fragment.currentButton.setSelected(false);
			view.setSelected(true);
			fragment.currentButton = view;

			switch (view.getId()) {
			case R.id.tas_market_open:
				// Market is page 0 and limit is page 1. The page changes without animation, and
				// the layout heights are swapped for that page.
				fragment.viewPager.setCurrentItem(0, false);
				fragment.swapLayoutHeights(0);
				break;
			case R.id.tas_limit_open:
				fragment.viewPager.setCurrentItem(1, false);
				fragment.swapLayoutHeights(1);
				break;
			}
		}
	}
}
