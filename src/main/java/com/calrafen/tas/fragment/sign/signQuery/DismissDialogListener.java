/*
 * Button handler with an empty body, so pressing the button only closes the dialog, as AlertDialog
 * buttons do by default; used for the unsign failure dialog.
 */
package com.calrafen.tas.fragment.sign.signQuery;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final SignQueryFragment fragment;

	DismissDialogListener(SignQueryFragment signQueryFragment) {
		this.fragment = signQueryFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
