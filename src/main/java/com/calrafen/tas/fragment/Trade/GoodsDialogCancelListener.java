package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;

/**
 * Negative-button listener for the goods dialog; clicking only closes it.
 */
class GoodsDialogCancelListener implements DialogInterface.OnClickListener {
	final OpenFragmentGoodsDialog dialog;

	GoodsDialogCancelListener(OpenFragmentGoodsDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// Nothing to do, the dialog closes by itself
	}
}
