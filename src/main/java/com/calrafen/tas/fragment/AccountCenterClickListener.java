package com.calrafen.tas.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.view.MainFragmentActivity;

/**
 * Handles the back and exit buttons of AccountCenter; ids other than these two are ignored.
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
			// Exit asks for confirmation first; the OK and cancel listeners get this listener to
			// reach the center.
			new AlertDialog.Builder(center.getActivity())
			.setTitle(R.string.tas_tips)
			.setMessage(R.string.tas_exitting)
			.setPositiveButton(R.string.OK, new LogoutDialogConfirmListener(this))
			.setNegativeButton(R.string.cancel, new LogoutDialogCancelListener(this))
			.create().show();
		}
			break;
		default:
			break;
		}
	}
}
