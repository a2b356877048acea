package com.calrafen.tas.fragment.Trade;

import android.view.View;

/**
 * Runs d() on the fragment's l() first, then closes the screen by popping the back stack.
 */
class ToClosedCloseClickListener implements View.OnClickListener {
	final ToClosedFragment fragment;

	ToClosedCloseClickListener(ToClosedFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View paramView) {
		this.fragment.l().d();
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
