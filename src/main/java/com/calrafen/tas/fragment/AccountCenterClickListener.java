/*
 * Routes clicks from the account center's buttons: back is passed to the hosting
 * MainFragmentActivity's back handling, exit asks for confirmation in a dialog, and the sign and
 * money buttons open new fragments in the activity under the tag "other". The back and open
 * actions cast the center's activity to MainFragmentActivity, so the center must be attached to
 * one when they are clicked.
 */
package com.calrafen.tas.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.view.MainFragmentActivity;

/**
 * Handles the back, exit, bank sign and money in/out buttons of AccountCenter; other ids are ignored.
 */
class AccountCenterClickListener implements View.OnClickListener {
	final AccountCenter center;

	AccountCenterClickListener(final AccountCenter acctcenter) {
		this.center = acctcenter;
	}

	@Override
	public void onClick(final View ew) {
		switch (ew.getId()) {
		case R.id.tas_back_settings:{
			((MainFragmentActivity)center.getActivity()).handleBack();
		}
			break;
		case R.id.tas_exit_trade:{
			// Logging out happens only through this dialog; the OK and cancel listeners are handed
			// this listener, whose center field is package-visible.
			new AlertDialog.Builder(center.getActivity())
			.setTitle(R.string.tas_tips)
			.setMessage(R.string.tas_exitting)
			.setPositiveButton(R.string.OK, new LogoutDialogConfirmListener(this))
			.setNegativeButton(R.string.cancel, new LogoutDialogCancelListener(this))
			.create().show();
		}
			break;
		case R.id.tas_sign:
			((MainFragmentActivity)center.getActivity()).showFragment(new com.calrafen.tas.fragment.sign.SignUnSignFragmentMain(), "other", 1);
			break;
		case R.id.tas_access_glod:
			((MainFragmentActivity)center.getActivity()).showFragment(new com.calrafen.tas.fragment.accessGlod.AccessGlodFragmentMain(), "other", 1);
			break;
		default:
			break;
		}
	}
}
