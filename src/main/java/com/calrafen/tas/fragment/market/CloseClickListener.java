/*
 * Closes a ToOpenFragment in three steps: it pops the child back stack at once, queues a pop of
 * the activity back stack, and unregisters the fragment from the event bus.
 */
package com.calrafen.tas.fragment.market;

import android.view.View;

import com.calrafen.tas.messaging.EventBus;

class CloseClickListener implements android.view.View.OnClickListener {

	public void onClick(View view) {
		fragment.getChildFragmentManager().popBackStackImmediate();
		// popBackStack is asynchronous, so the child pop above has already finished when this
		// runs.
		fragment.getActivity().getSupportFragmentManager().popBackStack();
		EventBus.getInstance().unregister(fragment);
	}

	final ToOpenFragment fragment;

	CloseClickListener(ToOpenFragment toopenfragment) {
		super();
		this.fragment = toopenfragment;
	}
}
