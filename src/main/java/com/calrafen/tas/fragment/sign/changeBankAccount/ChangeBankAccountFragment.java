/*
 * Lets the user move a signing to another bank account. onCreateView inflates the layout, fills
 * the current-signing fields from signQueryData (set through setSignQueryData beforehand) and
 * sends a bank information query. When that reply arrives as a MessageEvent, the cached records go
 * into bankInfoList and a message to ChangeBankHandler makes filterBanks build bankNames, the
 * choices of the popup opened from signBankLayout. Commit validates the two typed account numbers
 * and sends a transfer request built from them, the chosen bank and signQueryData. Its reply
 * either shows an error text or reports success and returns through the parent, which must be a
 * SignUnSignFragmentMain since every parent call casts to it.
 */
package com.calrafen.tas.fragment.sign.changeBankAccount;

import android.app.ProgressDialog;
import com.message.tas.OrderRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.calrafen.tas.fragment.common.BankChoicePopup;
import com.calrafen.tas.fragment.sign.SignUnSignFragmentMain;
import com.calrafen.tas.fragment.sign.dialog.DialogHelper;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.message.tas.glodAccess.bank.BankCustomerSignQuery;
import com.message.tas.glodAccess.bank.BankInformationQuery;
import com.message.tas.glodAccess.bank.BankTransferQuery;
import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.message.tas.glodAccess.data.BankInformationData;
import com.message.tas.glodAccess.data.DepositBankInforParamData;
import com.message.tas.glodAccess.data.OutAccessTextData;
import com.message.tas.global.BankDataCache;

import java.util.ArrayList;

public class ChangeBankAccountFragment extends EvenBusFragment
        implements View.OnClickListener,
        MuchEventListener,
        MessageEventListener {

    /**
     * openBankEdit, bankNameEdit and bankInfoEdit show the existing signing; changeBankInfoEdit
     * and agreeBankInfoEdit hold the new account number typed twice and compared in
     * validateInputs.
     */
    private EditText openBankEdit,
                     bankNameEdit,
                     bankInfoEdit,
                     changeBankInfoEdit,
                     agreeBankInfoEdit;

    private TextView signBankNameText;
    private LinearLayout signBankLayout;
    TextView signBankView;
    private Button commitButton;
    private View rootView;

    /**
     * Names offered by BankChoicePopup, appended to by filterBanks; nothing here clears it, so a
     * second refresh adds the names again.
     */
    private ArrayList bankNames = new ArrayList();
    private ProgressDialog progressDialog = null;

    /**
     * Replaced by the cached records on each bank information reply; read by getSelectedBankId and
     * passed to filterBanks by ChangeBankHandler.
     */
    ArrayList bankInfoList = new ArrayList();
    /**
     * Supplies the comma-separated bank id list that filterBanks uses to pick which banks to
     * offer.
     */
    private DepositBankInforParamData depositBankInfo;

    /**
     * Bound to the main looper, so filterBanks and its view updates run on the UI thread.
     */
    Handler handler = new ChangeBankHandler(this, Looper.getMainLooper());

    private String title;
    private BankCustomerSignQueryData signQueryData;

    /**
     * Checks both null and isShowing, so it can be called whether or not a dialog was ever opened.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The default title is loaded only when none was set; the cast throws ClassCastException if
     * the parent is not a SignUnSignFragmentMain.
     */
    private void initViews() {
        if(title == null){
            title = getActivity().getString(R.string.tas_change_bank_account);
        }
        ((SignUnSignFragmentMain) getParentFragment()).setTitle(title);
        signBankNameText = (TextView)rootView.findViewById(R.id.tas_change_signbank);
        signBankLayout = (LinearLayout)rootView.findViewById(R.id.change_sign_bank);
        signBankView = (TextView)rootView.findViewById(R.id.change_signbank);
        openBankEdit = (EditText)rootView.findViewById(R.id.ever_openbank);
        bankNameEdit = (EditText)rootView.findViewById(R.id.ever_bankname);
        bankInfoEdit = (EditText)rootView.findViewById(R.id.ever_bankinfo);
        changeBankInfoEdit = (EditText)rootView.findViewById(R.id.change_bankinfo);
        agreeBankInfoEdit = (EditText)rootView.findViewById(R.id.agree_bankinfo);
        commitButton = (Button)rootView.findViewById(R.id.commit_new_sign);
    }

    private void bindListeners() {
        signBankLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /**
     * signQueryData must be non-null here and each getter used must return non-null, otherwise
     * toString throws a NullPointerException before the query is sent.
     */
    private void loadSignInfo() {
        signQueryData = getSignQueryData();
        signBankNameText.setText(signQueryData.getCusBankName().toString());
        openBankEdit.setText(signQueryData.getBankName().toString());
        bankNameEdit.setText(signQueryData.getAccountName().toString());
        bankInfoEdit.setText(signQueryData.getBankAccountNo().toString());
        // Read before the query goes out, because its reply leads to filterBanks, which splits
        // this object's id list.
        depositBankInfo = DialogHelper.getInstance().getParamData();
        BankInformationQuery bankQuery = new BankInformationQuery();
        OrderRequest reqStr = bankQuery.buildQueryRequest();
        bankQuery.send(reqStr);
    }

    /**
     * Linear search for the first record whose name equals the text in signBankView; returns ""
     * when none matches, for example when the list has not arrived yet.
     */
    private String getSelectedBankId() {
        String selectedBank = signBankView.getText().toString();
        String selectedId = "";
        for(int i = 0; i < bankInfoList.size(); i++) {
            if((((BankInformationData)bankInfoList.get(i)).getBankName()).equals(selectedBank)) {
                selectedId = ((BankInformationData)bankInfoList.get(i)).getBankId();
                break;
            }
        }
        return selectedId;
    }

    /**
     * Queues message 1 instead of calling filterBanks directly, so ChangeBankHandler runs it and
     * hides the DialogHelper progress on the main looper after the current event callback returns.
     */
    private void sendRefreshMessage() {
        Message msg = Message.obtain();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    // keeps the names of the banks whose ids appear in the deposit parameters
    void filterBanks(ArrayList list) {
        // For an id list "3,7" the array is {"3","7"}; a record with id "3" or "7" has its name
        // added, any other is skipped, and names keep the order of the list argument.
        String[] banks = depositBankInfo.getBankListId().split(",");
        ArrayList arrItem = new ArrayList();
        for(int i=0; i < banks.length; i++) {
            arrItem.add(banks[i]);
        }
        for(int j = 0; j < list.size(); j++) {
            if (arrItem.contains(((BankInformationData)list.get(j)).getBankId())) {
                bankNames.add(((BankInformationData)list.get(j)).getBankName());
            }
        }
        // Starts the selection at the current signing's bank name until the popup changes it.
        signBankView.setText(signQueryData.getBankName().toString());
    }

    public BankCustomerSignQueryData getSignQueryData() {
        return signQueryData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.change_bank_account, container, false);
        initViews();
        // This DialogHelper progress stays up until ChangeBankHandler handles message 1 and calls
        // hideProgress.
        DialogHelper.getInstance().showProgress(this.getActivity());
        bindListeners();
        loadSignInfo();
        return rootView;
    }

    /**
     * Must be called before onCreateView, since loadSignInfo reads the field at once.
     */
    public void setSignQueryData(BankCustomerSignQueryData signQueryData) {
        this.signQueryData = signQueryData;
    }

    /**
     * Any earlier dialog is dismissed first so at most one is held in progressDialog; style 0 is
     * the spinner, and cancel is disabled so the dialog stays until a reply or a MuchEvent 1002
     * dismisses it.
     */
    public synchronized void showProgress(CharSequence msg) {
        dismissProgress();
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setProgressStyle(0x0);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Returns true only when the new number is non-empty and the confirmation equals it exactly,
     * without trimming: "1234" against "1234 " fails with the mismatch toast, while an empty first
     * field shows the empty-account toast.
     */
    public boolean validateInputs() {
        boolean result = false;
        if(!changeBankInfoEdit.getText().toString().isEmpty() && !"".equals(changeBankInfoEdit.getText())) {
            if(agreeBankInfoEdit.getText().toString().isEmpty() || !changeBankInfoEdit.getText().toString().equals(agreeBankInfoEdit.getText().toString())) {
                Toast.makeText(this.getActivity(), R.string.tas_bank_equals_error, Toast.LENGTH_SHORT).show();
            } else {
                result = true;
            }
        } else {
            Toast.makeText(this.getActivity(), R.string.tas_bank_account_null, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_sign_bank:
                // A new popup is built on each tap from the current bankNames, 210 pixels high and
                // as wide as the measured signBankLayout; the listener set afterwards writes the
                // chosen name into signBankView.
                BankChoicePopup bankPopup = new BankChoicePopup(bankNames);
                bankPopup.setHeight(210);
                bankPopup.setWidth(signBankLayout.getMeasuredWidth());
                if(!bankPopup.isShowing()) {
                    bankPopup.showAsDropDown(signBankLayout, 0, 1);
                }
                ChangeBankSelectListener signBankListener = new ChangeBankSelectListener(this);
                bankPopup.setListener(signBankListener);
                break;
            case R.id.commit_new_sign:
                if(validateInputs()) {
                    // The spinner is shown before sending and is dismissed by the 655740 reply
                    // branch or by a MuchEvent 1002.
                    showProgress(getString(R.string.tas_bank_changing));
                    BankTransferQuery request = new BankTransferQuery();
                    OutAccessTextData outData = new OutAccessTextData();
                    outData.setBankAccountNo(GlobalApplication.getInstance().getAccountInfo().getAccountType());
                    outData.setRemarkUtf8(signBankView.getText().toString().trim());
                    outData.setCusBankId(changeBankInfoEdit.getText().toString().trim());
                    // The id is looked up from the bank name now in signBankView, so it is "" when
                    // that name is not in bankInfoList.
                    outData.setOldTaPwd(getSelectedBankId());
                    outData.setDesc(signQueryData.getCurrency());
                    outData.setCurrency(signQueryData.getCusBankId());
                    outData.setAmount(signQueryData.getCustomerSignId());
                    OrderRequest reqStr = request.buildRequest(outData);
                    request.send(reqStr);
                } else {
                    // Validation has already shown its toast; dismissing here also closes any
                    // spinner left from an earlier commit.
                    dismissProgress();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        // This id carries the bank information reply; its records are taken from BankDataCache and
        // the list refresh is queued.
        if(messageEvent.mEventId.equals("353042454")) {
            bankInfoList = BankDataCache.getInstance().getPendingRecords();
            sendRefreshMessage();
        } else if (messageEvent.mEventId.equals("655740")) {
            dismissProgress();
            int refCode = messageEvent.mBundle.getInt("RETCODE");
            // RETCODE 0 means success; any other code is turned into text by
            // GlobalApplication.getErrorMessage and shown in a dialog.
            if(refCode == 0) {
                DialogHelper.getInstance().showMessage(this.getActivity(), getActivity().getString(R.string.tas_bank_change_success));
                ((SignUnSignFragmentMain) getParentFragment()).goBack();
                // The parent is read again after goBack; sign type "2" triggers a fresh sign query
                // of type "2", and a null sign type would throw here.
                String signType = ((SignUnSignFragmentMain) getParentFragment()).getSignType();
                if (signType.equals("2")) {
                    BankCustomerSignQuery signQuery = new BankCustomerSignQuery();
                    OrderRequest requstStr = signQuery.buildSignQueryRequest("2");
                    signQuery.send(requstStr);
                }
            } else {
                String errorMsg = GlobalApplication.getErrorMessage(refCode);
                DialogHelper.getInstance().showMessage(this.getActivity(), errorMsg);
            }
        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        // Any MuchEvent with id 1002 closes this fragment's spinner, without checking whether it
        // is showing.
        if (event != null && event.mEventId == 1002 && (progressDialog != null)) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SignUnSignFragmentMain) getParentFragment()).setTitleRes(R.string.tas_bank_title_info);
        System.gc();
    }
}
