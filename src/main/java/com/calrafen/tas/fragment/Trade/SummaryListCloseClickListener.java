/*
 * Closes the summary list screen by popping the activity's fragment back stack when the close view
 * is tapped.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

class SummaryListCloseClickListener implements View.OnClickListener {
	final SummaryListFragment fragment;

	SummaryListCloseClickListener(SummaryListFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
