package com.calrafen.tas.trade.control;

import android.view.View;

import com.taldevan.smaetrader.mobile_core.callbacks.ViewToggleListener;

// Refreshes the owner's profit/loss labels whenever the view is toggled.
class FormRefreshListener implements ViewToggleListener {
	final OpenOrderController owner;

	FormRefreshListener(OpenOrderController owner) {
		this.owner = owner;
	}

	@Override
	public void onToggle(View view, boolean isChecked) {
		// Labels depend on the toggled state, so they are recomputed on every toggle, whatever
		// isChecked is.
		owner.updateProfitLossLabels();
	}
}
