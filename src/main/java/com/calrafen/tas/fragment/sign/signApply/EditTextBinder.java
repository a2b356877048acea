package com.calrafen.tas.fragment.sign.signApply;

import android.widget.EditText;

import com.calrafen.tas.fragment.common.BankSelectListener;

/**
 * A listener class which sets the received text on an {@link EditText}.
 */
class EditTextBinder implements BankSelectListener {
	/**
	 * The fragment is stored but never read in this class.
	 */
	final UserSignInfoFragment fragment;
	final EditText editText;

	EditTextBinder(UserSignInfoFragment userSignInfoFragment,
					EditText editText) {
		this.fragment = userSignInfoFragment;
		this.editText = editText;
	}

	/**
	 * Replaces any existing text in the field with the selected bank name.
	 */
	@Override
	public void onBankSelected(String bankName) {
		editText.setText(bankName);
	}
}
