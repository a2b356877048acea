/*
 * Closes the summary screen by popping the activity's fragment back stack when the close view is
 * tapped.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

class SummaryCloseClickListener implements View.OnClickListener {
	final SummaryFragment fragment;

	SummaryCloseClickListener(SummaryFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
