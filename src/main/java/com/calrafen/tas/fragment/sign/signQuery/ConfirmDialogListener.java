/*
 * Dialog button handler that calls handleBack on the fragment's activity. The activity must be a
 * MainFragmentActivity or the cast throws; SignQueryFragment uses this handler for its unsign
 * success dialog.
 */
package com.calrafen.tas.fragment.sign.signQuery;

import android.content.DialogInterface;

import com.calrafen.tas.view.MainFragmentActivity;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final SignQueryFragment fragment;

	ConfirmDialogListener(SignQueryFragment signQueryFragment) {
		this.fragment = signQueryFragment;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		((MainFragmentActivity) fragment.getActivity()).handleBack();
	}
}
