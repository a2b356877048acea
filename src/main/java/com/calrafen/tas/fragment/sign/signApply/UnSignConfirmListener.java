/*
 * Dialog click handler that acts only when the text given at construction is empty. It then ends
 * the sign flow in the parent SignUnSignFragmentMain, and when that parent's sign type is "2" it
 * also sends a new bank customer sign query built with "2".
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.content.DialogInterface;

import com.calrafen.tas.fragment.sign.SignUnSignFragmentMain;
import com.message.tas.glodAccess.bank.BankCustomerSignQuery;

class UnSignConfirmListener implements DialogInterface.OnClickListener {
	final UserSignInfoFragment fragment;
	final String signText;

	UnSignConfirmListener(UserSignInfoFragment userSignInfoFragment, String text) {
		this.fragment = userSignInfoFragment;
		this.signText = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if ("".equals(signText)) {
			SignUnSignFragmentMain fragment = (SignUnSignFragmentMain) this.fragment
					.getParentFragment();
			fragment.exitSignFlow();

			if (fragment.getSignType().equals("2")) {

				BankCustomerSignQuery reqQuery = new BankCustomerSignQuery();
				reqQuery.send(reqQuery.buildSignQueryRequest("2"));
			}
		}
	}
}
