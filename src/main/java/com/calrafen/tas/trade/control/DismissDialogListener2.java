package com.calrafen.tas.trade.control;

import android.content.DialogInterface;

// Negative button of the outdated-quote dialog: dismisses it without placing an order.
class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final StepButtonListener owner;

	DismissDialogListener2(StepButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes the dialog; the button comes back through the delayed task anyway.
		dialog.dismiss();
	}
}
