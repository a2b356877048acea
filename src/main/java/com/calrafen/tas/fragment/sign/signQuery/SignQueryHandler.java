/*
 * Finishes the sign query on the main looper. Message 1 matches the cached bank list to the
 * record, applies its visible-row list, shows the details and hides the progress dialog; other
 * codes are ignored.
 */
package com.calrafen.tas.fragment.sign.signQuery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.fragment.sign.dialog.DialogHelper;

class SignQueryHandler extends Handler {
	final SignQueryFragment fragment;

	SignQueryHandler(SignQueryFragment signQueryFragment, Looper looper) {
		super(looper);
		this.fragment = signQueryFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The order is required: depositBankInfo must be chosen before its show field is
			// parsed, and the indexes must exist before the rows are updated.
			fragment.findDepositBankInfo(fragment.bankList);
			fragment.applyShowFields(fragment.depositBankInfo);
			fragment.updateRowVisibility(fragment.visibleRowIndexes);
			fragment.showScrollView();
			DialogHelper.getInstance().hideProgress();
			break;
		}
		super.handleMessage(msg);
	}
};
