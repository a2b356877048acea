/*
 * Cancel handler of the old-quote dialog: it only dismisses the dialog, so nothing is submitted.
 */
package com.calrafen.tas.trade.control;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ButtonClickListener owner;

    DismissDialogListener(ButtonClickListener owner) {
        this.owner = owner;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
