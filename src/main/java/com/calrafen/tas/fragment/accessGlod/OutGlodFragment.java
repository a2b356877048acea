/*
 * Runs the withdrawal screen on the shared in_glod layout. Creating the view sends a signing-bank
 * query. Its response event fills signQueryList from BankDataCache, selects record 0, builds the
 * popup names and requests that bank's key. Selecting a record sets selectedIndex, recomputes
 * maxAmount and fills the bank fields from selectedSignData. The OK button checks the cached key,
 * the input and the limit, then sends an AccessMoneyTransfer request; its response event closes
 * the spinner and shows the result.
 */
package com.calrafen.tas.fragment.accessGlod;

import android.app.AlertDialog;
import com.message.tas.OrderRequest;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.common.BankChoicePopup;
import com.calrafen.tas.fragment.accessGlod.helper.AvailableAmountCalculator;
import com.calrafen.tas.fragment.accessGlod.helper.DialogHelper;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.message.tas.glodAccess.bank.BankCustomerSignQuery;
import com.message.tas.glodAccess.bank.AccessMoneyTransfer;
import com.message.tas.glodAccess.bank.BankKeyQuery;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.OutAccessMoneyDataReq;
import com.message.tas.global.BankDataCache;
import com.taldevan.smaetrader.mobile_core.utils.PasswordEncoder;

import java.util.ArrayList;

/**
 * 出金界面
 * 
 */
public class OutGlodFragment extends EvenBusFragment implements View.OnClickListener, MuchEventListener, MessageEventListener{
	private View rootView;
	private Button okButton;
	private EditText amountInput;
	private TextView titleText;
	private View signBankView;
	private TextView summaryText;
	private TextView outGoldNumberText;
	private EditText moneyPasswordInput;
	private EditText bankAccountNameInput;
	/**
	 * Package-visible so OutGlodAccountSelectListener can show the chosen bank name.
	 */
	TextView signBankText;
	private EditText openBankInput;
	private EditText bankAccountInput;
	private EditText phonePasswordInput;
	private EditText remarkInput;
	// 签约银行信息
	ArrayList signQueryList = new ArrayList();
	/**
	 * 签约银行列表
	 */
	private ArrayList bankNames = new ArrayList();
	
	/**
	 * The fragment's own spinner for the withdrawal request, separate from the DialogHelper
	 * progress shown while the first query runs.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Stays 0 until a record is selected, so until then every positive amount fails the limit
	 * check.
	 */
	private double maxAmount = 0;
	private int selectedIndex = 0;
	/**
	 * Null until fillBankInfo first runs; the OK handler then sends fixed default bank values.
	 */
	private BankCustomerSignQueryData selectedSignData;

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.in_glod, container, false);
		// The DialogHelper progress stays up until the signing-bank response event dismisses it.
		DialogHelper.getInstance().showProgress(this.getActivity());
		findViews();
		bindClickListeners();
		// Must follow findViews, because initSummary uses summaryText and outGoldNumberText before
		// it sends the query.
		initSummary();
		return rootView;
	}

	// 初始化summary相关文本
	private void initSummary() {
		summaryText.setVisibility(View.GONE);
		summaryText.setText(R.string.tas_in_gold_summary_text);
		outGoldNumberText.setVisibility(View.GONE);
		BankCustomerSignQuery request = new BankCustomerSignQuery();
		OrderRequest byRequest = request.buildSignQueryRequest("2");
		request.send(byRequest);
	}

	// 绑定点击事件
	private void bindClickListeners() {
		signBankView.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	private void findViews() {
		okButton = (Button) rootView.findViewById(R.id.tas_in_glod_ok);
		titleText = (TextView) rootView.findViewById(R.id.tas_in_glod_title);
		titleText.setText(R.string.tas_out_glod_number);
		signBankView = rootView.findViewById(R.id.tas_sign_bank);
		amountInput = (EditText) rootView.findViewById(R.id.tas_in_glod);
		summaryText = (TextView) rootView.findViewById(R.id.tas_in_glod_summary);
		outGoldNumberText = (TextView) rootView.findViewById(R.id.tas_out_glod_number);
		moneyPasswordInput = (EditText) rootView.findViewById(R.id.tas_money_password);
		bankAccountNameInput = (EditText) rootView.findViewById(R.id.tas_bank_account_name);
		signBankText = (TextView) rootView.findViewById(R.id.tas_signbank);
		openBankInput = (EditText) rootView.findViewById(R.id.tas_openbank);
		bankAccountInput = (EditText) rootView.findViewById(R.id.tas_bankaccount);
		phonePasswordInput = (EditText) rootView.findViewById(R.id.tas_phone_password);
		remarkInput = (EditText) rootView.findViewById(R.id.tas_gold_remark);
	}

	// 显示对话框
	private void showDialog(int type, String message) {
		// Only type 0 builds a dialog; any other type shows nothing.
		switch(type) {
		case 0: // type = 0 : onFailed OK 按钮操作 销毁对话框
			AlertDialog dialog = (new AlertDialog.Builder(this.getActivity()))
					.setTitle(R.string.tas_tips)
					.setMessage(message)
					.setPositiveButton(R.string.OK, new OutGlodConfirmListener(this))
					.setNegativeButton(R.string.cancel, new OutGlodCancelListener(this))
					.create();
			// The dialog is shown only while the activity is attached and not finishing, so no
			// window is opened for a closing activity.
			if (this.getActivity()!=null && !this.getActivity().isFinishing()) {
				dialog.show();
			}
			break;
		}
	}

	//解析签约银行
	private void loadBankNames(ArrayList messageRecords) {
		// Callers pass only a non-empty list, which the get(0) below needs.
		for (int i = 0; i < messageRecords.size(); i++) {
			bankNames.add(((BankCustomerSignQueryData)messageRecords.get(i)).getCusBankName());
		}
		// The first bank is shown by default, matching setSelectedIndex(0), which also fills its
		// bank fields.
		signBankText.setText(bankNames.get(0).toString());
	}

	void sendBankAccountRequest(int index) {
		BankKeyQuery bankKeyQuery = new BankKeyQuery();
		// The request uses the record's currency and customer bank id; the OK handler later reads
		// the key from BankDataCache.getBankKeyData.
		OrderRequest byRequest = bankKeyQuery.buildKeyQueryRequest(((BankCustomerSignQueryData) signQueryList.get(index)).getCurrency(), ((BankCustomerSignQueryData) signQueryList.get(index)).getCusBankId());
		bankKeyQuery.send(byRequest);
	}

	// 弹进度条
    public synchronized void showProgress(CharSequence message) {
        // Any spinner still showing is closed first, so at most one spinner is left for
        // dismissProgress to close.
        dismissProgress();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void dismissProgress() {
    	if(null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
    	}
    }

    //是否有空值 空值提示
	public boolean validateInput() {
		// Checks only that the amount and fund password are not empty; a non-numeric amount is let
		// through and refused later, when it is parsed.
		boolean result = false;
		// Only exact empty text fails each check; text made of spaces passes.
		if(amountInput.getText().toString().isEmpty() || "".equals(amountInput.getText().toString())) {
			Toast.makeText(getActivity(), R.string.tas_gold_in_money_null,Toast.LENGTH_SHORT).show();
		} else if(moneyPasswordInput.getText().toString().isEmpty() || "".equals(moneyPasswordInput.getText().toString()))
		{
			Toast.makeText(getActivity(), R.string.tas_gold_money_password_null,
					Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}
		return result;
	}

	// 更新选中的签约银行 同时更新最大金额
	protected void setSelectedIndex(int index) {
		// The index is stored first because updateMaxAmount and fillBankInfo both read it.
		this.selectedIndex = index;
		updateMaxAmount();
		fillBankInfo();
	}

	// 更新最大金额
	private void updateMaxAmount() {
		// With no records, the method returns before indexing, and maxAmount keeps its last value.
		if (signQueryList.isEmpty()) {
			return;
		}
		AvailableAmountCalculator availableAmountCalculator = new AvailableAmountCalculator();
		// For example, a result of 1500.0 shows " <=1500.0"; a result of 0 or below clears and
		// hides the label.
		maxAmount = availableAmountCalculator.calculateAvailableAmount((BankCustomerSignQueryData) signQueryList.get(selectedIndex));
		if (maxAmount <= 0) {
			outGoldNumberText.setText("");
			outGoldNumberText.setVisibility(View.GONE);
		} else {
			outGoldNumberText.setText(" <="+maxAmount);
			outGoldNumberText.setVisibility(View.VISIBLE);
		}
	}

	//获取银行列表后加载到入出金界面
	private void fillBankInfo() {
		// The index must be in range; this class and OutGlodAccountSelectListener pass only 0 on a
		// non-empty list or a loop index.
		selectedSignData = (BankCustomerSignQueryData) signQueryList.get(selectedIndex);
		// toString throws NullPointerException if the record has no bank name or account number.
		openBankInput.setText(selectedSignData.getBankName().toString());
		// The account holder's name comes from the logged-in account info, not from the record.
		bankAccountNameInput.setText(GlobalApplication.getInstance().getAccountInfo().getCustomerName());
		bankAccountInput.setText(selectedSignData.getBankAccountNo().toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tas_sign_bank:
			// A new popup is built on every click from the current bankNames, and its listener is
			// attached after it is shown.
			BankChoicePopup subAccountPopup = new BankChoicePopup(bankNames);
			// 设置PopupWindow的大小
			subAccountPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			// The popup takes the measured width of the bank row so it lines up under it.
			subAccountPopup.setWidth(signBankView.getMeasuredWidth());
			if (!subAccountPopup.isShowing()) {
				subAccountPopup.showAsDropDown(signBankView, 0, 1);
			}
			// 设置监听
			subAccountPopup.setListener(new OutGlodAccountSelectListener(this));
			break;

		case R.id.tas_in_glod_ok:
			// The spinner goes up before the checks, so every failing path below must dismiss it.
			showProgress(getString(R.string.tas_out_glod_ing));
			// With records present and an empty cached secret key, the withdrawal stops here. With
			// no records this check is skipped, and the request uses the default bank values.
			if (!signQueryList.isEmpty() && "".equals(BankDataCache.getInstance().getBankKeyData().getSecretKey())) {
				dismissProgress();
				showDialog(0, getString(R.string.tas_err_bank_key));
				return;
			}
			if (this.validateInput()) {
				double amount;
				try {
					// For example, "12.5" parses to 12.5, while "abc" throws NumberFormatException
					// and shows the amount error.
					amount = Double.parseDouble(amountInput.getText().toString());
				} catch (NumberFormatException e) {
					dismissProgress();
					showDialog(0, getString(R.string.tas_out_amount_error));
					return;
				}
				// For example, with maxAmount 1000, an amount of 1200 is refused and 800 goes on
				// to the request.
				if (amount > maxAmount) {
					showDialog(0, getString(R.string.tas_out_amount_error));
					dismissProgress();
				} else {
					AccessMoneyTransfer accessMoneyTransfer = new AccessMoneyTransfer();

					OutAccessMoneyDataReq data = new OutAccessMoneyDataReq();
					// Without a selected record the request carries an empty account number,
					// "RMB", bank id "0" and sign id 0.
					if (selectedSignData == null) {
						data.setBankAccountNo("");
						data.setCurrency("RMB");
						data.setCusBankID("0");
						data.setCustomerSignId(0);
					} else {
						data.setBankAccountNo(bankAccountInput.getText().toString());
						data.setCurrency(selectedSignData.getCurrency());
						data.setCusBankID(selectedSignData.getCusBankId());
						// The sign id is text parsed to int; non-numeric text throws
						// NumberFormatException here.
						data.setCustomerSignId(Integer.parseInt(selectedSignData.getCustomerSignId()));
					}
					data.setAccountType(GlobalApplication.getInstance().getAccountInfo().getAccountType());
					data.setAmount(amountInput.getText().toString());
					data.setDesc(remarkInput.getText().toString());
					// The fund password goes into the request only after PasswordEncoder has
					// encoded it.
					data.setOldTaPWD((new PasswordEncoder().encode(moneyPasswordInput.getText().toString())));
					data.setOutInMoneyType(0);
					OrderRequest byRequest = accessMoneyTransfer.buildRequest(data);
					// The spinner stays up until the transfer response event or MuchEvent 1002
					// closes it.
					accessMoneyTransfer.send(byRequest);
				}
			}else {
				dismissProgress();
			}
			break;
		}
	}

	//网络请求事件响应
	@Override
	public void onEventMainThread(MessageEvent r) {
		// Event ids are compared as exact strings, and each branch handles one kind of response.
		if (r.mEventId.equals("17105102")) {
			//获取签约银行回调
			if (r.mBundle.getInt("RETCODE") == 0) {
				// The field now refers to the cache's record list, replacing the initial empty
				// list.
				signQueryList = BankDataCache.getInstance().getMessageRecords();
				if (!signQueryList.isEmpty()) {
					// Record 0 is selected before names load and the key request goes out, so the
					// limit and bank fields match the default label.
					setSelectedIndex(0);
					loadBankNames(signQueryList);
					sendBankAccountRequest(0);
				}
			} else {
				String msg = getString(R.string.tas_no_sign_bankinfo);
				DialogHelper.getInstance().showTip(getActivity(), msg);
			}
			// The startup progress closes after success and after failure alike.
			DialogHelper.getInstance().dismissProgress();
		} else if (r.mEventId.equals("655598")) {
			//出金回调
			dismissProgress();
			// RETCODE 0 means success; any other code is turned into text by
			// GlobalApplication.getErrorMessage.
			int errorCode = r.mBundle.getInt("RETCODE");
			if (errorCode == 0) {
				String msg = GlobalApplication.getInstance().getString(R.string
								.tas_outgold_success);
				DialogHelper.getInstance().showTip(this.getActivity(), msg);
			} else {
				String msg = GlobalApplication.getErrorMessage(errorCode);
				DialogHelper.getInstance().showTip(this.getActivity(), msg);
			}
		} else if (r.mEventId.equals("10001002")) {
			// Recomputes the limit for the current index without refilling the bank fields.
			updateMaxAmount();
		}
	}

	@Override
	public void onEventMainThread(MuchEvent muchEvent) {
		// Event 1002 closes the spinner whether or not a request is pending.
		if (muchEvent != null && muchEvent.mEventId == 1002) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
}
