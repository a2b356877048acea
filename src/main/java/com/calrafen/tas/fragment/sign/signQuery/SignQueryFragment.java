/*
 * Shows one bank sign record from the fragment arguments, limits its detail rows to those the
 * bank's parameters list, and lets the user remove the sign or open the change-account page.
 * onCreateView fills the fields, sends a bank parameter query and shows a progress dialog. Event
 * "353042532" loads the cached bank list and posts message 1 to SignQueryHandler, which applies
 * the row list and reveals the details. Removal goes through a confirm dialog to
 * RemoveSignDialogListener, and its result, event "655596", opens a result dialog. Event
 * "17105102" reloads the record; MuchEvent 1002 sets the screen state by function code.
 */
package com.calrafen.tas.fragment.sign.signQuery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.sign.SignUnSignFragmentMain;
import com.calrafen.tas.fragment.sign.dialog.DialogHelper;
import com.calrafen.tas.fragment.sign.changeBankAccount.ChangeBankAccountFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.message.tas.global.BankDataCache;
import com.message.tas.glodAccess.bank.DepositBankInfoParamQuery;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.DepositBankInforParamData;

import java.util.ArrayList;

/**
 * This is the sign query page.
 */
public class SignQueryFragment extends EvenBusFragment implements
		View.OnClickListener, MuchEventListener, MessageEventListener {

	private View rootView;
	/**
	 * It is a bank main info.
	 */
	private TextView bankText;

	/**
	 * It is a express info.
	 */
	private TextView expressText;
	/**
	 * It is a agree info.
	 */
	private TextView agreeText;

	/**
	 * It is a paper info.
	 */
	private TextView paperText;

	private TextView openBankText;

	private TextView branchBankText;

	private TextView accountNoText;

	private TextView accountNameText;
	/**
	 * It is a password info.
	 */
	private TextView passwordText;

	/**
	 * It is a open bank authorize info.
	 */
	private TextView authorizeText;

	/**
	 * It is a open bank authorize type info.
	 */
	private TextView authorizeTypeText;

	/**
	 * It is a authorize cert id info.
	 */
	private TextView authorizeCertIdText;

	private TextView provinceText;

	private TextView cityText;

	/**
	 * It is a mobile phone info.
	 */
	private TextView mobileText;

	private TextView identifyCodeText;

	private TextView identifyPwsText;

	private ScrollView queryScrollView;

	private RelativeLayout rowLayout0;

	private RelativeLayout rowLayout1;

	private RelativeLayout rowLayout2;

	private RelativeLayout rowLayout3;

	private RelativeLayout rowLayout4;

	private RelativeLayout rowLayout5;

	private RelativeLayout rowLayout6;

	private RelativeLayout rowLayout7;

	private RelativeLayout rowLayout8;

	private RelativeLayout rowLayout9;

	private RelativeLayout rowLayout10;

	private RelativeLayout rowLayout11;

	private RelativeLayout rowLayout12;

	private RelativeLayout rowLayout13;
	private RelativeLayout rowLayout14;
	private RelativeLayout rowLayout15;
	private RelativeLayout rowLayout16;
	/**
	 * It is a remove button
	 */
	private Button removeButton;

	private Button changeButton;

	/**
	 * Record being shown. It is package-private because RemoveSignDialogListener reads it, and
	 * refreshSignInfo may replace it with a cached record that matches on both bank id and bank
	 * name.
	 */
	BankCustomerSignQueryData signInfo;
	/**
	 * Set from a resource the first time initView runs, then kept if the view of this instance is
	 * created again.
	 */
	private String title;

	private String logTag = "SignQueryFragment";

	/**
	 * The Text Views which show the bank info.
	 */
	private ArrayList textViews = new ArrayList();

	/**
	 * Bank parameters whose customer bank id matches signInfo, chosen by findDepositBankInfo. It
	 * stays null until a match is found, and the change button hands it to DialogHelper.
	 */
	DepositBankInforParamData depositBankInfo;

	/**
	 * Bank parameter list copied from BankDataCache when event "353042532" arrives.
	 * SignQueryHandler reads it, so it must be set before message 1 is sent.
	 */
	ArrayList bankList = new ArrayList();

	/**
	 * Rows in layout order, with index i holding view rl{i}, so the numbers in the show field
	 * select rows by position.
	 */
	private ArrayList rowLayouts = new ArrayList();

	/**
	 * Boxed Integer row indexes parsed from the show field. updateRowVisibility finds them with
	 * contains() and an autoboxed int, which matches because both sides are Integer.
	 */
	ArrayList visibleRowIndexes = new ArrayList();

	/**
	 * Progress dialog for the unsign request only; the first query uses DialogHelper's progress
	 * dialog instead.
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * Bound to the main looper, so message 1 is handled on the UI thread after the current event
	 * handler returns.
	 */
	Handler queryHandler = new SignQueryHandler(this, Looper.getMainLooper());

	/**
	 * Initializes the fragment
	 */
	private void initView() {
		// The arguments must carry a Parcelable under the key "SignUnSignFragment"; with no
		// arguments, getArguments() returns null and this line throws.
		signInfo = this.getArguments().getParcelable("SignUnSignFragment");
		if (title == null) {
			title = getActivity().getString(R.string.tas_bank_title_info);
		}
		((SignUnSignFragmentMain) getParentFragment()).setTitle(title);
		queryScrollView = (ScrollView) rootView
				.findViewById(R.id.scroll_query);
		removeButton = (Button) rootView.findViewById(R.id.btn_sign_remove);
		changeButton = (Button) rootView.findViewById(R.id.btn_sign_change);
		// Both lookups need only rootView, which onCreateView assigns before it calls initView.
		findRowLayouts();
		findTextViews();
	}

	private void bindClickListeners() {
		changeButton.setOnClickListener(this);
		removeButton.setOnClickListener(this);
	}

	/**
	 * Each getter's toString() throws if that field is null, so every field listed here must be
	 * non-null. The password, mobile and identify fields are not filled.
	 */
	private void fillSignInfo() {
		this.bankText.setText(signInfo.getCusBankName().toString());
		this.openBankText.setText(signInfo.getBankName().toString());
		this.accountNameText.setText(signInfo.getAccountName().toString());
		this.accountNoText.setText(signInfo.getBankAccountNo().toString());
		this.branchBankText.setText(signInfo.getBranchBankName().toString());
		this.expressText.setText(signInfo.getPaymentNo().toString());
		this.agreeText.setText(signInfo.getProtocolNo().toString());
		this.authorizeCertIdText.setText(signInfo.getAgentCertID().toString());
		this.authorizeTypeText
				.setText(signInfo.getAgentCertType().toString());
		this.authorizeText.setText(signInfo.getAgentName().toString());
		this.paperText.setText(signInfo.getAuditIDCard().toString());
		this.provinceText.setText(signInfo.getBankProvince().toString());
		this.cityText.setText(signInfo.getBankCity().toString());
	}

	/**
	 * Fills the fields from the record straight away, then sends a parameter query keyed by the
	 * customer bank id; row visibility waits for event "353042532".
	 */
	private void queryBankInfo() {
		fillSignInfo();
		DepositBankInfoParamQuery query = new DepositBankInfoParamQuery();
		query.send(query.buildParamRequest(signInfo.getCusBankId()));
	}

	/**
	 * Finds all the Text Views and set them in the arrayList.
	 */
	private void findTextViews() {
		bankText = (TextView) rootView.findViewById(R.id.info_bank);
		expressText = (TextView) rootView.findViewById(R.id.info_express);

		agreeText = (TextView) rootView.findViewById(R.id.info_agree);
		paperText = (TextView) rootView.findViewById(R.id.info_paper);
		openBankText = (TextView) rootView.findViewById(R.id.info_open);

		branchBankText = (TextView) rootView
				.findViewById(R.id.info_branchbank);
		accountNoText = (TextView) rootView.findViewById(R.id.info_account);
		accountNameText = (TextView) rootView.findViewById(R.id.info_name);

		passwordText = (TextView) rootView.findViewById(R.id.info_password);

		authorizeText = (TextView) rootView
				.findViewById(R.id.info_openbank_authorize);
		authorizeTypeText = (TextView) rootView
				.findViewById(R.id.info_openbank_authorize_type);
		authorizeCertIdText = (TextView) rootView
				.findViewById(R.id.info_authorize_certid);
		provinceText = (TextView) rootView.findViewById(R.id.info_province);
		cityText = (TextView) rootView.findViewById(R.id.info_city);
		mobileText = (TextView) rootView.findViewById(R.id.info_mobilephone);

		identifyCodeText = (TextView) rootView
				.findViewById(R.id.info_IdentifyCode);
		identifyPwsText = (TextView) rootView
				.findViewById(R.id.info_IdentifyPWS);

		this.textViews.add(this.bankText);
		this.textViews.add(this.expressText);
		this.textViews.add(this.agreeText);
		this.textViews.add(this.paperText);
		this.textViews.add(this.openBankText);
		this.textViews.add(this.branchBankText);
		this.textViews.add(this.accountNoText);
		this.textViews.add(this.accountNameText);
		this.textViews.add(this.passwordText);
		this.textViews.add(this.authorizeText);
		this.textViews.add(this.authorizeTypeText);
		this.textViews.add(this.authorizeCertIdText);
		this.textViews.add(this.provinceText);
		this.textViews.add(this.cityText);
		this.textViews.add(this.mobileText);
		this.textViews.add(this.identifyCodeText);
		this.textViews.add(this.identifyPwsText);
	}

	private void findRowLayouts() {
		rowLayout0 = (RelativeLayout) rootView.findViewById(R.id.rl0);
		rowLayout1 = (RelativeLayout) rootView.findViewById(R.id.rl1);
		rowLayout2 = (RelativeLayout) rootView.findViewById(R.id.rl2);
		rowLayout3 = (RelativeLayout) rootView.findViewById(R.id.rl3);
		rowLayout4 = (RelativeLayout) rootView.findViewById(R.id.rl4);
		rowLayout5 = (RelativeLayout) rootView.findViewById(R.id.rl5);
		rowLayout6 = (RelativeLayout) rootView.findViewById(R.id.rl6);
		rowLayout7 = (RelativeLayout) rootView.findViewById(R.id.rl7);
		rowLayout8 = (RelativeLayout) rootView.findViewById(R.id.rl8);
		rowLayout9 = (RelativeLayout) rootView.findViewById(R.id.rl9);
		rowLayout10 = (RelativeLayout) rootView.findViewById(R.id.rl10);
		rowLayout11 = (RelativeLayout) rootView.findViewById(R.id.rl11);
		rowLayout12 = (RelativeLayout) rootView.findViewById(R.id.rl12);
		rowLayout13 = (RelativeLayout) rootView.findViewById(R.id.rl13);
		rowLayout14 = (RelativeLayout) rootView.findViewById(R.id.rl14);
		rowLayout15 = (RelativeLayout) rootView.findViewById(R.id.rl15);
		rowLayout16 = (RelativeLayout) rootView.findViewById(R.id.rl16);

		rowLayouts.add(rowLayout0);
		rowLayouts.add(rowLayout1);
		rowLayouts.add(rowLayout2);
		rowLayouts.add(rowLayout3);
		rowLayouts.add(rowLayout4);
		rowLayouts.add(rowLayout5);
		rowLayouts.add(rowLayout6);
		rowLayouts.add(rowLayout7);
		rowLayouts.add(rowLayout8);
		rowLayouts.add(rowLayout9);
		rowLayouts.add(rowLayout10);
		rowLayouts.add(rowLayout11);
		rowLayouts.add(rowLayout12);
		rowLayouts.add(rowLayout13);
		rowLayouts.add(rowLayout14);
		rowLayouts.add(rowLayout15);
		rowLayouts.add(rowLayout16);
	}

	final void showScrollView() {
		queryScrollView.setVisibility(View.VISIBLE);
	}

	/**
	 * Scans every cached record and keeps the last one whose bank id and bank name both equal the
	 * current record's. With no match, signInfo is unchanged, but the fields are refilled anyway.
	 */
	private void refreshSignInfo() {
		for (int i = 0; i < BankDataCache.getInstance().getMessageRecords()
				.size(); i++) {
			if (signInfo
					.getCusBankId()
					.equals(((BankCustomerSignQueryData) BankDataCache
							.getInstance().getMessageRecords().get(i))
							.getCusBankId())
					&& signInfo
							.getCusBankName()
							.equals(((BankCustomerSignQueryData) BankDataCache
									.getInstance().getMessageRecords().get(i))
									.getCusBankName())) {
				signInfo = (BankCustomerSignQueryData) BankDataCache
						.getInstance().getMessageRecords().get(i);
			}
		}
		fillSignInfo();
	}

	/**
	 * Queues what=1 instead of doing the work inline, so SignQueryHandler runs it on the main
	 * looper.
	 */
	private void sendQueryMessage() {
		Message msg = Message.obtain();
		msg.what = 1;
		queryHandler.sendMessage(msg);
	}

	/**
	 * The null and isShowing checks let this run before any progress dialog exists or after one
	 * has closed.
	 */
	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Status 1 means success and gets an OK button that goes back. Status 2 appends the
	 * application's message for errorCode and gets only a cancel button. Any other status shows
	 * nothing.
	 */
	private void showResultDialog(int status, int errorCode) {
		AlertDialog errorDialog;
		String errorMsg = "";
		switch (status) {
		case 1:
			errorDialog = new AlertDialog.Builder(getActivity()).setTitle(
					R.string.tas_tips).
					setMessage(R.string.tas_bank_un_sign_success).setPositiveButton(R.string.OK,
					new ConfirmDialogListener(SignQueryFragment.this)).create();
			// The dialog is built but not shown when the activity is gone or finishing.
			if (getActivity() != null && !getActivity().isFinishing()) {
				errorDialog.show();
			}
			break;
		case 2:
			errorMsg = GlobalApplication.getErrorMessage(errorCode);
			errorDialog = new AlertDialog.Builder(getActivity()).setTitle(
					R.string.tas_tips).setMessage(
					getString(R.string.tas_bank_un_sign_un_success) + errorMsg)
					.setNegativeButton(R.string.cancel,
							new DismissDialogListener(SignQueryFragment.this))
					.create();
			if (getActivity() != null && !getActivity().isFinishing()) {
				errorDialog.show();
			}
			break;
		}
	}

	/**
	 * Each row is shown exactly when its index is in visibleLines; then row 0 is forced visible
	 * and row 8 forced hidden whatever the list says. Example: for [1, 8, 12], rows 0, 1 and 12
	 * are shown.
	 */
	void updateRowVisibility(ArrayList visibleLines) {
		for (int i = 0; i < rowLayouts.size(); i++) {
			((RelativeLayout) rowLayouts.get(i)).setVisibility(visibleLines
					.contains(i) ? View.VISIBLE : View.GONE);
		}

		rowLayout0.setVisibility(View.VISIBLE);
		rowLayout8.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle bundle) {
		// The order matters here: views must exist before queryBankInfo fills them, and the
		// progress dialog shown last is hidden by SignQueryHandler or by MuchEvent 1002.
		rootView = layoutInflater.inflate(R.layout.sign_query, viewGroup,
				false);
		initView();
		bindClickListeners();
		queryBankInfo();
		DialogHelper.getInstance().showProgress(getActivity());
		return rootView;
	}

	/**
	 * Splits the comma-separated show field into ints; for example, "0,3,7" gives [0, 3, 7]. A
	 * blank or non-numeric piece makes parseInt throw, and a null param throws at getShowField.
	 * The list is cleared first so indexes from an earlier reply don't stay.
	 */
	public void applyShowFields(DepositBankInforParamData param) {
		String showField = param.getShowField();
		DialogHelper.getInstance().setMessage(showField);
		Log.d(logTag, showField);
		String[] splited = showField.split("\\,");
		visibleRowIndexes.clear();
		for (int i = 0; i < splited.length; i++) {
			this.visibleRowIndexes.add(Integer.parseInt(splited[i]));
		}
	}

	/**
	 * Synchronized, and it dismisses any earlier dialog first, so this field tracks one dialog at
	 * a time. Style 0 is the spinner style, and because the dialog ignores back and outside
	 * touches, only the result event closes it.
	 */
	public synchronized void showProgress(CharSequence title) {
		dismissProgress();
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(0);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(title);
		progressDialog.show();
	}

	/**
	 * Linear scan with no break, so the last entry with a matching customer bank id wins; with no
	 * match, depositBankInfo keeps its earlier value.
	 */
	public void findDepositBankInfo(ArrayList bankList) {
		for (int i = 0; i < bankList.size(); i++) {
			if (((DepositBankInforParamData) bankList.get(i)).getCusBankID()
					.equals(this.signInfo.getCusBankId())) {
				this.depositBankInfo = (DepositBankInforParamData) bankList
						.get(i);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Removal needs a confirm step: RemoveSignDialogListener sends the request only when the
		// user confirms.
		case R.id.btn_sign_remove:
			DialogInterface.OnClickListener listener = new RemoveSignDialogListener(
					this);
			DialogHelper.getInstance().showConfirm(
					getActivity(),
					getActivity().getString(R.string.tas_choose_remove_bank),
					listener);
			break;
		// Hands the matched bank parameters to DialogHelper and the record to the new page, so
		// depositBankInfo is only set once message 1 has been handled.
		case R.id.btn_sign_change:
			DialogHelper.getInstance().setParamData(this.depositBankInfo);
			ChangeBankAccountFragment fragment = new ChangeBankAccountFragment();
			fragment.setSignQueryData(signInfo);
			((SignUnSignFragmentMain) getParentFragment())
					.showFragment(fragment);
			break;
		}

	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		// The bank parameter list is ready: copy it from the cache and finish the query on the
		// handler.
		if (event.mEventId.equals("353042532")) {
			this.bankList = BankDataCache.getInstance().getTransferRecords();
			sendQueryMessage();
		} else if (event.mEventId.equals("655596")) {
			dismissProgress();
			Bundle bundle = event.mBundle;
			if (bundle != null) {
				int errorCode = bundle.getInt("RETCODE");
				if (errorCode == 0) {
					showResultDialog(1, errorCode);
				} else {
					showResultDialog(2, errorCode);
				}
			}

		} else if (event.mEventId.equals("17105102")) {
			refreshSignInfo();
		}
	}

	@Override
	public void onEventMainThread(MuchEvent event) {
		// For event 1002 the unsign progress dialog is closed. The function code in the bundle
		// then sets the screen: "353042531" hides the details behind a link error and the center
		// text, and "655595" keeps the details and shows the tas_access_date message.
		if (event != null && event.mEventId == 1002) {

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			TextView mainCenterText = (TextView) rootView
					.findViewById(R.id.sign_text_main_center);
			if (event.mBundle != null) {
				String funCode = event.mBundle.getString("FUNCODE");
				if ("353042531".equals(funCode)) {
					queryScrollView.setVisibility(View.GONE);
					DialogHelper.getInstance().showLinkError(getActivity());
					DialogHelper.getInstance().hideProgress();
					mainCenterText.setVisibility(View.VISIBLE);
				} else if ("655595".equals(funCode)) {
					queryScrollView.setVisibility(View.VISIBLE);
					DialogHelper.getInstance().showMessage(
							getActivity(),
							getActivity().getString(
									R.string.tas_access_date));
					DialogHelper.getInstance().hideProgress();
					mainCenterText.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Restores the parent's title to tas_sign, because initView replaced it with this page's
	 * title.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		((SignUnSignFragmentMain) this.getParentFragment())
				.setTitleRes(R.string.tas_sign);
		System.gc();
	}
}
