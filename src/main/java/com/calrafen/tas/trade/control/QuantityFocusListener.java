package com.calrafen.tas.trade.control;

import android.view.View;

// On focus gain the stop-loss input is adjusted; on focus loss an empty
// stop-loss field is set to "0".
class QuantityFocusListener implements View.OnFocusChangeListener {
	final OpenOrderController owner;

	QuantityFocusListener(OpenOrderController owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		if (focused) {
			owner.adjustStopLossInput();
		} else {
			final String stopLossText = owner.stopLossEdit.getText().toString();
			// Only an exactly empty field is filled; whitespace is left as it is.
			if ("".equals(stopLossText)) {
				owner.stopLossEdit.setText("0");
			}
		}
	}
}
