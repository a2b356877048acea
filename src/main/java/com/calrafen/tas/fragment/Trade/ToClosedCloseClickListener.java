package com.calrafen.tas.fragment.Trade;

import android.view.View;

/**
 * Runs popBackStackImmediate() on the fragment's getChildFragmentManager() first, then closes the screen by popping the back stack.
 */
class ToClosedCloseClickListener implements View.OnClickListener {
	final ToClosedFragment fragment;

	ToClosedCloseClickListener(ToClosedFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View paramView) {
		this.fragment.getChildFragmentManager().popBackStackImmediate();
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
