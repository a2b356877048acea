/*
 * Bank-selection callback that writes the chosen bank name straight into the EditText given at
 * construction, replacing whatever text that field held.
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.widget.EditText;

import com.calrafen.tas.fragment.common.BankSelectListener;

class EditTextFiller implements BankSelectListener {
	final UserSignInfoFragment fragment;
	final EditText editText;

	EditTextFiller(UserSignInfoFragment userSignInfoFragment,
					EditText editText) {
		this.fragment = userSignInfoFragment;
		this.editText = editText;
	}

	@Override
	public void onBankSelected(String bankName) {
		editText.setText(bankName);
	}
}
