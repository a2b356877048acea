package com.calrafen.tas.trade.control;

import android.view.View;

// On focus gain the take-profit input is adjusted; on focus loss an empty
// take-profit field is set to "0".
class PriceFocusListener2 implements View.OnFocusChangeListener {
	final OpenOrderController owner;

	PriceFocusListener2(OpenOrderController owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		if (focused) {
			owner.adjustTakeProfitInput();
		} else {
			final String takeProfitText = owner.takeProfitEdit.getText().toString();
			// Only an exactly empty field is filled, so later numeric parsing sees "0".
			if ("".equals(takeProfitText)) {
				owner.takeProfitEdit.setText("0");
			}
		}
	}
}
