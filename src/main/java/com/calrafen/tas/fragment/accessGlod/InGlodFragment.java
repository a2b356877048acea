/*
 * Collects a transfer form and submits it. On view creation it shows the shared DialogHelper
 * progress and sends a signed-bank query; the reply event fills the bank names, selects the first
 * bank and sends a key query for it. The OK button validates the form, shows this fragment's own
 * ProgressDialog and sends an AccessMoneyTransfer request, whose reply event closes that dialog
 * and shows a tip. The shared progress covers only the bank query, and the local dialog covers
 * only the transfer.
 */
package com.calrafen.tas.fragment.accessGlod;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.accessGlod.helper.DialogHelper;
import com.calrafen.tas.fragment.common.BankChoicePopup;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.message.tas.global.BankDataCache;
import com.message.tas.glodAccess.bank.AccessMoneyTransfer;
import com.message.tas.glodAccess.bank.BankCustomerSignQuery;
import com.message.tas.glodAccess.bank.BankKeyQuery;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.OutAccessMoneyDataReq;
import com.taldevan.smaetrader.mobile_core.utils.PasswordEncoder;

import java.util.ArrayList;

public class InGlodFragment extends EvenBusFragment implements
		View.OnClickListener, MuchEventListener, MessageEventListener {
	private View rootView;
	private View signBankView;
	private EditText bankAccountEdit;
	private EditText amountEdit;
	private Button okButton;
	private EditText moneyPasswordEdit;
	TextView signBankText;
	private TextView summaryText;
	private TextView outGlodNumberText;
	private EditText openBankEdit;
	private EditText bankAccountNameEdit;
	private EditText remarkEdit;
	private EditText phonePasswordEdit;
	private ProgressDialog progressDialog = null;
	/**
	 * Filled in bankList order, so while it starts empty, position i here names the bank at
	 * position i in bankList.
	 */
	private ArrayList bankNames = new ArrayList();
	ArrayList bankList = new ArrayList();
	/**
	 * Set by fillSelectedBank. It stays null when no bank was loaded, and the transfer request
	 * then falls back to fixed defaults.
	 */
	private BankCustomerSignQueryData selectedBank;


	private void initDefaults() {
		// 请求银行签约信息列表
		BankCustomerSignQuery queryReq = new BankCustomerSignQuery();
		// The reply comes back as a MessageEvent handled below, and that handler also dismisses
		// the progress opened in onCreateView.
		queryReq.send(queryReq.buildSignQueryRequest("2"));
		summaryText.setVisibility(View.GONE);
		outGlodNumberText.setVisibility(View.GONE);
	}

	private void bindListeners() {
		signBankView.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	private void findViews() {
		okButton = (Button) rootView.findViewById(R.id.tas_in_glod_ok);
		signBankView = (View) rootView.findViewById(R.id.tas_sign_bank);
		amountEdit = (EditText) rootView.findViewById(R.id.tas_in_glod);
		summaryText = (TextView) rootView.findViewById(R.id.tas_in_glod_summary);
		outGlodNumberText = (TextView) rootView
				.findViewById(R.id.tas_out_glod_number);
		moneyPasswordEdit = (EditText) rootView
				.findViewById(R.id.tas_money_password);
		bankAccountNameEdit = (EditText) rootView
				.findViewById(R.id.tas_bank_account_name);
		signBankText = (TextView) rootView.findViewById(R.id.tas_signbank);
		openBankEdit = (EditText) rootView.findViewById(R.id.tas_openbank);
		bankAccountEdit = (EditText) rootView.findViewById(R.id.tas_bankaccount);
		phonePasswordEdit = (EditText) rootView
				.findViewById(R.id.tas_phone_password);
		remarkEdit = (EditText) rootView.findViewById(R.id.tas_gold_remark);
	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Copies the bank name and account number of the entry at index into the form. The account
	 * holder name comes from the global account info, not from the bank record.
	 */
	void fillSelectedBank(int index) {
		// The caller checks that the list is not empty.
		selectedBank = ((BankCustomerSignQueryData) bankList.get(index));
		openBankEdit.setText(selectedBank.getBankName().toString());
		bankAccountNameEdit.setText(GlobalApplication.getInstance().getAccountInfo().getCustomerName());
		bankAccountEdit.setText(selectedBank.getBankAccountNo().toString());

	}

	/**
	 * Appends each record's customer bank name and shows the first one. An empty list only
	 * dismisses the shared progress and leaves the text as it is.
	 */
	private void showBankNames(ArrayList bools) {
		if (bools.size() == 0 || bools == null) {
			DialogHelper.getInstance().dismissProgress();
			return;
		}
		for (int i = 0; i < bools.size(); i++) {
			bankNames.add(((BankCustomerSignQueryData) bools.get(i)).getCusBankName());
		}
		signBankText.setText(((String) bankNames.get(0)).toString());
	}

	/**
	 * Only type 0 builds a dialog. It is shown only while the activity is attached and not
	 * finishing, and both buttons get listeners bound to this fragment.
	 */
	private void showErrorDialog(int type) {
		switch (type) {
		case 0:
			AlertDialog dialog = new AlertDialog.Builder(getActivity())
					.setTitle(R.string.tas_tips)
					.setMessage(R.string.tas_err_bank_key)
					.setPositiveButton(R.string.OK, new InGlodDialogCancelListener(this))
					.setNegativeButton(R.string.cancel,new InGlodDialogDismissListener(this))
					.create();
			if (getActivity() != null && !getActivity().isFinishing()){
				dialog.show();
			}
			break;
		default:
			break;
		}
	}


	// 查询密钥
	void queryCusBank(int tag) {
		// Uses the currency and bank id of the entry at tag, which must be a valid index into
		// bankList.
		BankKeyQuery bankKeyQuery = new BankKeyQuery();
		bankKeyQuery.send(bankKeyQuery.buildKeyQueryRequest(
				((BankCustomerSignQueryData) bankList.get(tag)).getCurrency(),
				((BankCustomerSignQueryData) bankList.get(tag)).getCusBankId()));
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.in_glod, container, false);
		DialogHelper.getInstance().showProgress(getActivity());
		findViews();
		bindListeners();
		initDefaults();
		return rootView;
	}

	/**
	 * Closes any open dialog before creating a new one, so at most one spinner is held. It cannot
	 * be cancelled by touch or back, so only dismissProgress or event 1002 removes it.
	 */
	public synchronized void showProgress(CharSequence message) {
		dismissProgress();
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * Checks only that the amount and money password are non-empty, with a toast for the first
	 * empty one. The amount's format and the other fields are not checked here.
	 */
	public boolean validateInput() {
		boolean isSuccess = false;
		if (amountEdit.getText().toString().isEmpty()
				|| "".equals(amountEdit.getText().toString())) {
			Toast.makeText(getActivity(), R.string.tas_gold_in_money_null,
					Toast.LENGTH_SHORT).show();
			return isSuccess;
		}
		if (moneyPasswordEdit.getText().toString().isEmpty()
				|| "".equals(moneyPasswordEdit.getText().toString())) {
			Toast.makeText(getActivity(), R.string.tas_gold_money_password_null,
					Toast.LENGTH_SHORT).show();
			return isSuccess;
		}
		isSuccess = true;

		return isSuccess;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tas_sign_bank:
			BankChoicePopup bankPop = new BankChoicePopup(bankNames);
			bankPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			bankPop.setWidth(signBankView.getMeasuredWidth());
			if (!bankPop.isShowing()) {
				bankPop.showAsDropDown(signBankView, 0, 1);
			}
			bankPop.setListener(new InGlodAccountSelectListener(this));
			break;

		case R.id.tas_in_glod_ok:
			if (!validateInput()) {
				dismissProgress();
				return;
			}
			showProgress(getString(R.string.tas_in_glod_ing));
			// When at least one bank is loaded but the cached key data holds an empty secret key,
			// the request is not sent and the key error dialog is shown instead.
			if (!bankList.isEmpty()
					&& "".equals(BankDataCache.getInstance().getBankKeyData()
							.getSecretKey())) {
				dismissProgress();
				showErrorDialog(0);
				return;
			}
			AccessMoneyTransfer transfer = new AccessMoneyTransfer();
			OutAccessMoneyDataReq dataReq = new OutAccessMoneyDataReq();
			// With no selected bank, the request carries an empty account number, currency RMB,
			// bank id 0 and sign id 0.
			if (selectedBank == null) {
				dataReq.setBankAccountNo("");
				dataReq.setCurrency("RMB");
				dataReq.setCusBankID("0");
				dataReq.setCustomerSignId(0);
			} else {
				dataReq.setBankAccountNo(bankAccountEdit.getText().toString());
				dataReq.setCurrency(selectedBank.getCurrency());
				dataReq.setCusBankID(selectedBank.getCusBankId());
				// The sign id arrives as a string and is parsed here; a non-numeric value throws
				// NumberFormatException.
				dataReq.setCustomerSignId(Integer.parseInt(selectedBank
						.getCustomerSignId()));
			}
			dataReq.setAccountType(GlobalApplication.getInstance().getAccountInfo()
					.getAccountType());
			dataReq.setAmount(amountEdit.getText().toString());
			dataReq.setDesc(remarkEdit.getText().toString());
			PasswordEncoder passwordEncoder = new PasswordEncoder();
			// The money password goes through PasswordEncoder before it is placed in the request.
			dataReq.setOldTaPWD(passwordEncoder.encode(moneyPasswordEdit
					.getText().toString()));
			// OutInMoneyType is 1 for every request sent from this fragment.
			dataReq.setOutInMoneyType(1);
			transfer.send(transfer.buildRequest(dataReq));
			break;

		}
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		if (event.mEventId.equals("17105102")) { // 查询签约银行信息
			// On a zero RETCODE, the cached records replace bankList and the first bank is
			// selected and its key queried. Any other code shows the no-signed-bank tip. In both
			// cases the shared progress is dismissed afterwards.
			if (event.mBundle.getInt("RETCODE") == 0) {
				bankList = BankDataCache.getInstance().getMessageRecords();
				showBankNames(bankList);
				if (!bankList.isEmpty()) {
					fillSelectedBank(0);
					queryCusBank(0);
				}
			} else {
				String message = getString(R.string.tas_no_sign_bankinfo);
				DialogHelper.getInstance().showTip(getActivity(),message);
			}
			DialogHelper.getInstance().dismissProgress();
		} else if (event.mEventId.equals("655598")) { 	// 入金结果
			dismissProgress();
			int result = event.mBundle.getInt("RETCODE");
			if (result == 0) {
				DialogHelper.getInstance().showTip(getActivity(),
						GlobalApplication.getInstance().getString(R.string.tas_ingold_success));
			} else {
				// A nonzero RETCODE is turned into text by GlobalApplication.getErrorMessage.
				String message = GlobalApplication.getErrorMessage(result);
				DialogHelper.getInstance().showTip(getActivity(),message);
			}
		}
	}

	@Override
	public void onEventMainThread(MuchEvent event) {
		if (event != null) {
			switch (event.mEventId) {
			case 1002:
				// Event 1002 closes only the local transfer spinner, not the shared DialogHelper
				// progress.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				break;

			default:
				break;
			}
		}
	}

}
