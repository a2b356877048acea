package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;

/**
 * Negative-button listener for the logout confirmation; clicking only closes the dialog.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final MoreFragment fragment;

	CancelDialogListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		// Nothing to do, the dialog closes by itself
	}
}
