package com.calrafen.tas.trade.control;

import android.content.DialogInterface;

// Positive button of the outdated-quote dialog: submits the order anyway.
class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final StepButtonListener owner;

	ConfirmDialogListener(StepButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Sends the order although the quote is stale.
		owner.owner.submitOrder();
	}
}
