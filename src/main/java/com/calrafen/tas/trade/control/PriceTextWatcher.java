/*
 * Only afterTextChanged acts. Every edit to the price field, whether typed or set by code, makes
 * the owner recompute its profit/loss labels.
 */
package com.calrafen.tas.trade.control;

import android.text.Editable;
import android.text.TextWatcher;

// Refreshes the owner's profit/loss labels whenever the limit price text changes.
class PriceTextWatcher implements TextWatcher {
	final OpenOrderController owner;

	PriceTextWatcher(OpenOrderController owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.updateProfitLossLabels();
	}
}
