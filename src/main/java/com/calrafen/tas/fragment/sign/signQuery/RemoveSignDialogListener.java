/*
 * Confirm-button handler for removing a bank sign. It shows the fragment's non-cancelable progress
 * dialog, copies fields from the fragment's current signInfo into an unsign request and sends it;
 * SignQueryFragment receives the result as event "655596".
 */
package com.calrafen.tas.fragment.sign.signQuery;

import android.content.DialogInterface;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.message.tas.glodAccess.bank.BankUnSign;
import com.message.tas.glodAccess.data.BankUnSignDataReq;

class RemoveSignDialogListener implements DialogInterface.OnClickListener {
	final SignQueryFragment fragment;

	RemoveSignDialogListener(SignQueryFragment signQueryFragment) {
		this.fragment = signQueryFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.showProgress(this.fragment.getString(R.string.tas_un_signing));
		BankUnSign bankUnSign = new BankUnSign();
		BankUnSignDataReq bankUnSignDataReq = new BankUnSignDataReq();
		// The trade code is the account id held by GlobalApplication, not a field of the record.
		bankUnSignDataReq.setTradeCode(GlobalApplication.getInstance()
				.getAccountId());
		bankUnSignDataReq.setBankAccountName(fragment.signInfo.getBankAccountName());
		bankUnSignDataReq.setBankAccountNo(fragment.signInfo.getBankAccountNo());
		// The cert and open-bank fields are not taken from the record: each is sent as the fixed
		// value -1, and the customer name is sent empty.
		bankUnSignDataReq.setCertID("-1");
		bankUnSignDataReq.setCertType(-1);
		bankUnSignDataReq.setCurrency(fragment.signInfo.getCurrency());
		bankUnSignDataReq.setCusBankID(fragment.signInfo.getCusBankId());
		bankUnSignDataReq.setCustomerName("");
		bankUnSignDataReq.setCustomerSignId(fragment.signInfo.getCustomerSignId());
		bankUnSignDataReq.setExBankName(fragment.signInfo.getBankName());
		bankUnSignDataReq.setExBankNo(fragment.signInfo.getBankId());
		bankUnSignDataReq.setOpenBankNo("-1");
		bankUnSignDataReq.setPaymentNo(fragment.signInfo.getPaymentNo());
		bankUnSignDataReq.setProtocolNo(fragment.signInfo.getProtocolNo());
		bankUnSign.send(bankUnSign.buildUnSignRequest(bankUnSignDataReq));
	}
}
