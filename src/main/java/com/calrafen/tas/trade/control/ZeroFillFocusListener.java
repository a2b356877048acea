package com.calrafen.tas.trade.control;

import android.view.View;

// On any focus change an empty or lone-dot price field becomes "0"; on focus
// gain a zero price is replaced by the high or low value, depending on the
// buy/sell switch.
class ZeroFillFocusListener implements View.OnFocusChangeListener {
	final OpenOrderController owner;

	ZeroFillFocusListener(OpenOrderController owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		final String priceText = owner.priceEdit.getText().toString();
		// A lone "." would make the parse below throw, so it is normalised first.
		if ("".equals(priceText) || ".".equals(priceText)) {
			owner.priceEdit.setText("0");
		}

		if (focused && owner.priceEdit.getText().toString() != null && 0.0 == Double.parseDouble(owner.priceEdit.getText().toString())) {
			// With the switch unchecked the low summary value is used, otherwise the high one.
			if (!owner.buySellSwitch.isChecked()) {
				owner.priceEdit.setText(owner.summaryLow);
			} else {
				owner.priceEdit.setText(owner.summaryHigh);
			}
		}
	}
}
