package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;

/**
 * Cancel button of the empty-fund prompt; clicking only closes it.
 */
class ModifyCancelListener implements DialogInterface.OnClickListener {
	final PositionActionClickListener owner;

	ModifyCancelListener(PositionActionClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// Nothing to do, the dialog closes by itself
	}
}
