/*
 * Builds the bank signing form. On creation it sends a deposit-parameter query, a bank-information
 * query and a key query, whose replies arrive through onEventMainThread. A parameter reply posts
 * what=1 to handler, which picks the matching parameter record, turns its show-field text into row
 * indexes, shows those rows, marks their edits required and reveals the form. A bank reply posts
 * what=2 to fill the bank name list. Submitting validates the required edits and sends the sign
 * request; depending on the reply status, a password confirmation follows before the result
 * dialog. Timeout events either put the screen into an error state or re-enable submission.
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.app.AlertDialog;
import com.message.tas.OrderRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.common.BankChoicePopup;
import com.calrafen.tas.fragment.sign.SignUnSignFragmentMain;
import com.calrafen.tas.fragment.sign.dialog.DialogHelper;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.LoadingDialog;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.message.tas.global.BankDataCache;
import com.message.tas.global.DES.DesEncryptor;
import com.message.tas.glodAccess.bank.BankInformationQuery;
import com.message.tas.glodAccess.bank.BankKeyQuery;
import com.message.tas.glodAccess.bank.BankSignApply;
import com.message.tas.glodAccess.bank.BankSignPasswordConfirm;
import com.message.tas.glodAccess.bank.DepositBankInfoParamQuery;
import com.message.tas.glodAccess.data.BankInformationData;
import com.message.tas.glodAccess.data.BankSignData;
import com.message.tas.glodAccess.data.BankSignPWDConfrimReq;
import com.message.tas.glodAccess.data.BankSignReq;
import com.message.tas.glodAccess.data.DepositBankInforData;
import com.message.tas.glodAccess.data.DepositBankInforParamData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserSignInfoFragment extends EvenBusFragment implements View.OnClickListener, MuchEventListener, MessageEventListener {
    private String tag = "UserSignInfoFragment";
    /**
     * Reloaded from the card_type string array on every getCardTypeIndex call; the position of the
     * chosen text, not the text, is sent as the agent certificate type.
     */
    private List cardTypes = new ArrayList();
    /**
     * Edits that validateInput checks for text. setRowVisibility appends one per shown row, and
     * only findEdits clears the list, so a second setRowVisibility call appends the same edits
     * again.
     */
    private ArrayList requiredEdits = new ArrayList();
    private ArrayList pendingEdits = new ArrayList();
    /**
     * Names of the banks whose ids appear in depositParam's bank id list, kept in bankInfoList
     * order; the open-bank popup offers them, and the first one becomes the default choice.
     */
    private ArrayList bankNames = new ArrayList();
    /**
     * The seventeen form rows in layout order. Index i here lines up with index i in editList,
     * which is how showing a row makes its edit required.
     */
    private ArrayList rowList = new ArrayList();
    /**
     * All seventeen edits in a fixed order that submitSignRequest reads by index, so reordering
     * the adds in findEdits changes which field goes into which request value.
     */
    private ArrayList editList = new ArrayList();
    /**
     * Replaced from BankDataCache when the bank information reply arrives; read by matchBankNames
     * and getSelectedBankId.
     */
    ArrayList bankInfoList = new ArrayList();
    /**
     * Replaced from BankDataCache when the parameter reply arrives; updateDepositParams picks the
     * current bank's record from it.
     */
    ArrayList depositParamList = new ArrayList();

    private View rootView;
    private Button riskCompleteButton;
    private Button lastButton;
    private ProgressBar progressBar;
    private ScrollView scrollView;
    private LoadingDialog loadingDialog = null;
    private TableRow row0;
    private TableRow row1;
    private TableRow row2;
    private TableRow row3;
    private TableRow row4;
    private TableRow row5;
    private TableRow row6;
    private TableRow row7;
    private TableRow row8;
    private TableRow row9;
    private TableRow row10;
    private TableRow row11;
    private TableRow row12;
    private TableRow row13;
    private TableRow row14;
    private TableRow row15;
    private TableRow row16;
    private LinearLayout openBankLayout;
    private LinearLayout authorizeNumberLayout;
    private EditText signBankEdit;
    private EditText otherBankEdit;
    private EditText signAccountEdit;
    private EditText agreeAccountEdit;
    private EditText authorizeNumberEdit;
    private EditText passwordEdit;
    private EditText expenseEdit;
    private EditText expressEdit;
    private EditText paperEdit;
    private EditText authorizeCertIdEdit;
    private EditText authorizeNameEdit;
    private EditText provinceEdit;
    private EditText cityEdit;
    private EditText mobilePhoneEdit;
    private EditText identifyCodeEdit;
    private EditText identifyPwdEdit;
    private EditText infoBankNameEdit;
    private BankInformationData selectedBank;
    /**
     * Bank record taken from the parent fragment; its cusBankID and currency go into every request
     * this fragment sends.
     */
    private DepositBankInforData depositBankInfo;
    /**
     * Row indexes parsed from depositParam's show-field text; setRowVisibility shows exactly these
     * rows plus row 0 when row 6 is among them.
     */
    ArrayList showFieldIndexes = new ArrayList();
    /**
     * The parameter record whose cusBankID matches depositBankInfo. It stays null until the what=1
     * message has been handled, and matchBankNames does nothing while it is null.
     */
    DepositBankInforParamData depositParam;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sign_info, container, false);
        // Views must be looked up before bindListeners attaches click listeners to them, or those
        // calls would hit null fields; loadSignData runs last, once the form exists.
        findViews();
        bindListeners();
        loadSignData();
        return rootView;
    }

    /*
    初始化页面数据
     */
    private void loadSignData() {

        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this.getActivity());
        }
        // This casts the parent fragment, so this fragment only works when nested in
        // SignUnSignFragmentMain; any other parent throws ClassCastException.
        depositBankInfo = ((SignUnSignFragmentMain) this.getParentFragment()).getBankInfo();
        DepositBankInfoParamQuery depositQuery = new DepositBankInfoParamQuery();
        OrderRequest paramRequest = depositQuery.buildParamRequest(depositBankInfo.getCusBankID());
        // The three queries are sent one after another without waiting for replies; each reply is
        // handled later as its own event.
        depositQuery.send(paramRequest);
        BankInformationQuery query = new BankInformationQuery();
        OrderRequest request = query.buildQueryRequest();
        query.send(request);
        BankKeyQuery keyQuery = new BankKeyQuery();

        OrderRequest keyRequest = keyQuery.buildKeyQueryRequest(depositBankInfo.getCurrency(), depositBankInfo.getCusBankID());
        keyQuery.send(keyRequest);
    }

    /**
     * 　find view
     */


    private void findViews() {
        // findEdits runs first because it also fills editList, and findRows fills rowList; both
        // lists must be complete before setRowVisibility pairs them by index.
        findEdits();
        progressBar = (ProgressBar) rootView.findViewById(R.id.tas_signinfo_bar);
        scrollView = (ScrollView) rootView.findViewById(R.id.tas_signinfo_scroll);
        lastButton = (Button) rootView.findViewById(R.id.tas_last);
        riskCompleteButton = (Button) rootView.findViewById(R.id.tas_risk_complete);
        openBankLayout = (LinearLayout) rootView.findViewById(R.id.tas_apply_open_bank);
        authorizeNumberLayout = (LinearLayout) rootView.findViewById(R.id.linear_sign_authorize_numb);
        findRows();
    }

    private void bindListeners() {
        lastButton.setOnClickListener(this);
        riskCompleteButton.setOnClickListener(this);
        openBankLayout.setOnClickListener(this);
        authorizeNumberLayout.setOnClickListener(this);
    }

    private String getSelectedBankId() {
        // Scans bankInfoList for a bank whose name equals the sign bank text; the first match
        // wins, and an empty string comes back when nothing matches or the list is still empty.
        String value = signBankEdit.getText().toString();
        String select = "";
        for (int i = 0; i < bankInfoList.size(); ++i) {
            if (((BankInformationData) bankInfoList.get(i)).getBankName().equals(value)) {
                select = ((BankInformationData) bankInfoList.get(i)).getBankId();
                break;
            }
        }
        return select;
    }

    private String getCardTypeIndex() {
        // Returns, as a string, the position of authorizeNumberEdit's text in the card_type array,
        // or "-1" when the text is not in the array; an empty field therefore yields -1 once
        // parsed.
        String index = "-1";
        cardTypes = Arrays.asList(GlobalApplication.getInstance().getResources().getStringArray(R.array.card_type));
        for (int i = 0; i < cardTypes.size(); i++) {
            if (cardTypes.get(i).toString().equals(authorizeNumberEdit.getText().toString())) {
                index = String.valueOf(i);
                break;
            }
        }
        return index;

    }

    private void findRows() {

        // Clearing first means building the views again replaces the rows instead of leaving stale
        // ones ahead of the new ones at indexes 0 to 16.
        rowList.clear();
        row0 = (TableRow) rootView.findViewById(R.id.tr0);
        row1 = (TableRow) rootView.findViewById(R.id.tr1);
        row2 = (TableRow) rootView.findViewById(R.id.tr2);
        row3 = (TableRow) rootView.findViewById(R.id.tr3);
        row4 = (TableRow) rootView.findViewById(R.id.tr4);
        row5 = (TableRow) rootView.findViewById(R.id.tr5);
        row6 = (TableRow) rootView.findViewById(R.id.tr6);
        row7 = (TableRow) rootView.findViewById(R.id.tr7);
        row8 = (TableRow) rootView.findViewById(R.id.tr8);
        row9 = (TableRow) rootView.findViewById(R.id.tr9);
        row10 = (TableRow) rootView.findViewById(R.id.tr10);
        row11 = (TableRow) rootView.findViewById(R.id.tr11);
        row12 = (TableRow) rootView.findViewById(R.id.tr12);
        row13 = (TableRow) rootView.findViewById(R.id.tr13);
        row14 = (TableRow) rootView.findViewById(R.id.tr14);
        row15 = (TableRow) rootView.findViewById(R.id.tr15);
        row16 = (TableRow) rootView.findViewById(R.id.tr16);
        rowList.add(row0);
        rowList.add(row1);
        rowList.add(row2);
        rowList.add(row3);
        rowList.add(row4);
        rowList.add(row5);
        rowList.add(row6);
        rowList.add(row7);
        rowList.add(row8);
        rowList.add(row9);
        rowList.add(row10);
        rowList.add(row11);
        rowList.add(row12);
        rowList.add(row13);
        rowList.add(row14);
        rowList.add(row15);
        rowList.add(row16);

    }

    private void findEdits() {

        agreeAccountEdit = (EditText) rootView.findViewById(R.id.edt_agrees_signaccount);
        expenseEdit = (EditText) rootView.findViewById(R.id.edt_sign_expense);
        expressEdit = (EditText) rootView.findViewById(R.id.edt_sign_express);
        paperEdit = (EditText) rootView.findViewById(R.id.edt_sign_paper);
        signBankEdit = (EditText) rootView.findViewById(R.id.tas_apply_info_signbank);
        otherBankEdit = (EditText) rootView.findViewById(R.id.edt_sign_openbanck_other);
        signAccountEdit = (EditText) rootView.findViewById(R.id.edt_info_signaccount);
        infoBankNameEdit = (EditText) rootView.findViewById(R.id.edt_info_signbankname);
        // Prefilled with the account's customer name; as index 7 of editList, it is sent as the
        // bank account name.
        infoBankNameEdit.setText(GlobalApplication.getInstance().getAccountInfo().getCustomerName());
        passwordEdit = (EditText) rootView.findViewById(R.id.edt_sign_password);
        authorizeNameEdit = (EditText) rootView.findViewById(R.id.edt_sign_authorize_name);
        authorizeNumberEdit = (EditText) rootView.findViewById(R.id.edt_sign_authorize_numb);
        authorizeCertIdEdit = (EditText) rootView.findViewById(R.id.edt_sign_authorize_certid);
        provinceEdit = (EditText) rootView.findViewById(R.id.edt_sign_province);
        cityEdit = (EditText) rootView.findViewById(R.id.edt_sign_city);
        mobilePhoneEdit = (EditText) rootView.findViewById(R.id.edt_sign_mobilephone);
        identifyCodeEdit = (EditText) rootView.findViewById(R.id.edt_sign_identifycode);
        identifyPwdEdit = (EditText) rootView.findViewById(R.id.edt_sign_identifypws);

        // Clearing both lists keeps editList at exactly seventeen entries in this order and
        // empties requiredEdits until setRowVisibility fills it again.
        this.editList.clear();
        this.requiredEdits.clear();
        this.editList.add(agreeAccountEdit);
        this.editList.add(expenseEdit);
        this.editList.add(expressEdit);
        this.editList.add(paperEdit);
        this.editList.add(signBankEdit);
        this.editList.add(otherBankEdit);
        this.editList.add(signAccountEdit);
        this.editList.add(infoBankNameEdit);
        this.editList.add(passwordEdit);
        this.editList.add(authorizeNameEdit);
        this.editList.add(authorizeNumberEdit);
        this.editList.add(authorizeCertIdEdit);
        this.editList.add(provinceEdit);
        this.editList.add(cityEdit);
        this.editList.add(mobilePhoneEdit);
        this.editList.add(identifyCodeEdit);
        this.editList.add(identifyPwdEdit);
    }

    /*显示签约信息页面*/
    final void showContent() {
        // Swaps the progress bar for the form; it is the last step of the what=1 handling.
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /*
    组合数据完成消息发送
     */
    private void sendMatchMessage() {
        Message msg = Message.obtain();
        // what=2 makes SignInfoHandler run matchBankNames; posting it runs that work on the main
        // looper after the current event returns.
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * 通讯数据加载完成消息
     */
    private void sendDataReady() {
        Message msg = Message.obtain();
        // what=1 makes SignInfoHandler apply the matching parameter record to the form.
        msg.what = 1;
        handler.sendMessage(msg);
    }

    private void showResultDialog(int resultCode, String resultMsg) {
        // Only resultCode 0 shows a dialog, so callers pass 0 together with an error text to show
        // a failure. An empty text falls back to the sign-success string, and the dialog appears
        // only while the activity exists and is not finishing.
        switch (resultCode) {
            case 0:
                AlertDialog ensureDialog = new AlertDialog.Builder(this.getActivity())
                        .setTitle(R.string.tas_tips)
                        .setMessage("".equals(resultMsg) ? this.getActivity().getString(R.string.tas_sign_success) : resultMsg)
                        .setPositiveButton(R.string.OK, new UnSignConfirmListener(this, resultMsg))
                        .create();

                if (this.getActivity() != null && !this.getActivity().isFinishing()) {
                    ensureDialog.show();
                }
            default:
                break;
        }
    }

    /*
   　添加必填项
     */
    private int addRequiredEdit(int index) {
        // Adds the edit that has the row's index to requiredEdits and returns 0, which equals
        // View.VISIBLE. setRowVisibility passes this return value straight to setVisibility, so
        // marking an edit required and showing its row happen in one call.
        if (null == requiredEdits) {
            requiredEdits = new ArrayList();
        }
        requiredEdits.add((EditText) editList.get(index));
        return 0;
    }

    /*
    根据权限控制可显示内容
     */
    void setRowVisibility(ArrayList indexes) {
        // Example: indexes [1, 4, 6] show rows 1, 4 and 6, make expenseEdit, signBankEdit and
        // signAccountEdit required, and hide every other row. contains matches because i is boxed
        // to an Integer, just like the parsed entries.
        for (int i = 0; i < rowList.size(); ++i) {
            if (indexes.contains(i)) {
                ((TableRow) rowList.get(i)).setVisibility(addRequiredEdit(i));
            } else {
                ((TableRow) rowList.get(i)).setVisibility(View.GONE);
            }
        }
        // Row 0 is shown exactly when row 6 is, whatever the index list says; when row 6 is shown,
        // validateInput also requires signAccountEdit to equal agreeAccountEdit.
        if (((TableRow) rowList.get(6)).getVisibility() == View.VISIBLE) {
            row0.setVisibility(View.VISIBLE);
        } else {
            row0.setVisibility(View.GONE);
        }

    }

    /**
     * 　签约请求　
     */
    private void submitSignRequest(ArrayList groups) {
        BankSignReq signReq = new BankSignReq();
        // groups is editList, so each index names a fixed edit: 1 expense, 2 express, 3 paper, 4
        // sign bank, 5 other bank, 6 sign account, 7 bank account name, 8 password, 9 authorize
        // name, 11 authorize cert id, 12 province, 13 city.
        signReq.setPaymentNo(((EditText) groups.get(1)).getText().toString());
        signReq.setProtocolNo(((EditText) groups.get(2)).getText().toString());
        signReq.setCertID(((EditText) groups.get(3)).getText().toString());
        signReq.setExBankName(((EditText) groups.get(4)).getText().toString());
        // The bank number comes from matching the sign bank text against bankInfoList, so a name
        // missing from that list sends an empty string.
        signReq.setExBankNo(getSelectedBankId());
        signReq.setOpenBankName(((EditText) groups.get(5)).getText().toString());
        signReq.setBankAccountNo(((EditText) groups.get(6)).getText().toString());
        signReq.setBankAccountName(((EditText) groups.get(7)).getText().toString());
        // The password is DES-encrypted and set only when the field has text; with an empty field
        // the request's password stays unset.
        if (!"".equals(((EditText) groups.get(8)).getText().toString())) {
            signReq.setBankAccountPWD(new DesEncryptor().encrypt(((EditText) groups.get(8)).getText().toString()));
        }
        signReq.setAgentName(((EditText) groups.get(9)).getText().toString());
        // Index 10, authorizeNumberEdit, is sent as its card_type position rather than as text,
        // and as -1 when no entry matches.
        signReq.setAgentCertType(Integer.parseInt(getCardTypeIndex()));
        signReq.setAgentCertID(((EditText) groups.get(11)).getText().toString());
        signReq.setBankProvince(((EditText) groups.get(12)).getText().toString());
        signReq.setBankCity(((EditText) groups.get(13)).getText().toString());

        BankSignApply signApply = new BankSignApply();
        // The request also carries depositBankInfo; the reply comes back as the sign-apply event
        // in onEventMainThread.
        OrderRequest request = signApply.buildSignRequest(signReq, this.depositBankInfo);
        signApply.send(request);
    }

    private boolean validateInput(ArrayList groups) {

        // Returns true when groups is empty, or when every edit has text and, if row 6 is shown,
        // the two account fields match. It stops at the first problem, showing a toast and
        // dismissing the loading dialog that onClick opened before calling this.
        boolean result = false;
        if (groups.size() > 0) {
            for (int i = 0; i < groups.size(); ++i) {
                if (((EditText) groups.get(i)).getText().toString().isEmpty() || "".equals(((EditText) groups.get(i)).getText().toString())) {
                    Toast.makeText(getActivity(), R.string.tas_sign_complete_info, Toast.LENGTH_SHORT).show();
                    this.getLoadingDialog().dismissDialog();
                    return result;
                }
            }
            if (row6.getVisibility() == View.VISIBLE) {
                if (!signAccountEdit.getText().toString().equals(agreeAccountEdit.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.tas_bank_equals_error, Toast.LENGTH_SHORT).show();
                    this.getLoadingDialog().dismissDialog();
                    return result;
                }
            }
        }
        result = true;
        return result;
    }

    void matchBankNames(ArrayList list) {
        // Needs depositParam, so it does nothing until the what=1 message has run. The id list is
        // split on commas: for example "a,c" keeps only the banks whose id is a or c, in
        // bankInfoList order.
        if (null != depositParam) {
            bankNames.clear();
            String[] splited = depositParam.getBankListId().split(",");
            ArrayList split = new ArrayList();
            for (int i = 0; i < splited.length; ++i) {
                split.add(splited[i]);
            }
            for (int i = 0; i < list.size(); ++i) {
                if (split.contains(((BankInformationData) list.get(i)).getBankId())) {
                    bankNames.add(((BankInformationData) list.get(i)).getBankName());
                }
            }
            // Reads the field rather than the argument, which is the same list when called from
            // the handler; it throws IndexOutOfBoundsException if bankInfoList is empty.
            selectedBank = (BankInformationData) bankInfoList.get(0);

            if (null != this.bankNames && this.bankNames.size() > 0) {
                // The first allowed bank becomes the sign bank text; with no allowed banks the
                // field keeps whatever it held.
                this.signBankEdit.setText(bankNames.get(0).toString());
            }
        }

    }

    /**
     * Bound to the main looper, so both data-ready steps update the views on the UI thread.
     */
    Handler handler = new SignInfoHandler(this, Looper.getMainLooper());

    public LoadingDialog getLoadingDialog() {

        // Created on first use with the current activity, unless loadSignData has already created
        // it.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        return loadingDialog;
    }

    public void showSelectPopup(int array, LinearLayout triggerView, EditText binderTextView) {
        BankChoicePopup popup = null;
        // A new popup is built on every call, listing the given string array below triggerView at
        // its measured width, 210 high and offset by 1; its listener is an EditTextFiller bound to
        // binderTextView.
        popup = new BankChoicePopup(array);
        popup.setHeight(210);
        popup.setWidth(triggerView.getMeasuredWidth());
        if (!popup.isShowing()) {
            popup.showAsDropDown(triggerView, 0, 1);
        }
        popup.setListener(new EditTextFiller(this, binderTextView));
    }

    /**
     * 　显示权限项　
     */
    public void parseShowFields(DepositBankInforParamData params) {
        String showFields = params.getShowField();
        Log.d(tag, showFields);
        // For example "0,6,12" becomes [0, 6, 12] after the old indexes are cleared; an empty or
        // non-numeric entry makes parseInt throw NumberFormatException, and a null params throws
        // before that.
        String[] splited = showFields.split("\\,");
        showFieldIndexes.clear();
        for (int i = 0; i < splited.length; ++i) {
            showFieldIndexes.add(Integer.parseInt(splited[i]));
        }
    }

    /*
    　筛选当前选取的签约项
     */
    public void updateDepositParams(ArrayList params) {
        // Scans every record and keeps the last one whose cusBankID equals the current bank's;
        // with no match, depositParam keeps its earlier value, which is null on first use.
        for (int i = 0; i < params.size(); ++i) {
            if (((DepositBankInforParamData) params.get(i)).getCusBankID().equals(depositBankInfo.getCusBankID())) {
                depositParam = (DepositBankInforParamData) params.get(i);
            }
        }
    }

    /*
    绑定选择列表文本框
     */
    public void showListPopup(ArrayList list, LinearLayout triggerView, EditText binderTextView) {
        BankChoicePopup popup = null;
        // Same size and placement as showSelectPopup, but it lists the given list and binds the
        // selection listener as an EditTextBinder on binderTextView.
        popup = new BankChoicePopup(list);
        popup.setHeight(210);
        popup.setWidth(triggerView.getMeasuredWidth());
        if (!popup.isShowing()) {
            popup.showAsDropDown(triggerView, 0, 1);
        }
        popup.setListener(new EditTextBinder(this, binderTextView));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_last:
                ((SignUnSignFragmentMain) this.getParentFragment()).goBack();
                break;
            case R.id.tas_apply_open_bank:
                // Offers bankNames, which stays empty until matchBankNames has filled it.
                this.showListPopup(bankNames, openBankLayout, signBankEdit);
                break;
            case R.id.linear_sign_authorize_numb:
                this.showSelectPopup(R.array.card_type, authorizeNumberLayout, authorizeNumberEdit);
                break;
            case R.id.tas_risk_complete:
                // The loading dialog goes up before validation: validateInput dismisses it on
                // failure, and after a successful submit it stays up until a reply or timeout
                // event dismisses it.
                this.getLoadingDialog().showMessage(R.string.tas_bank_signing, true);
                if (validateInput(requiredEdits)) {  //　提交签约信息
                    this.submitSignRequest(editList);
                }
                break;
        }
    }

    /*
    通讯消息回调
    */
    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.mEventId.equals("353042532")) {  //查询银行参数返回
            // Takes the cached records as depositParamList and posts what=1 instead of updating
            // the form inside the event.
            this.depositParamList = BankDataCache.getInstance().getTransferRecords();
            this.sendDataReady();
        } else if (messageEvent.mEventId.equals("353042454")) { //查询银行信息返回
            // Takes the cached records as bankInfoList and posts what=2, so matchBankNames runs
            // from the handler.
            this.bankInfoList = BankDataCache.getInstance().getPendingRecords();
            this.sendMatchMessage();
        } else if (messageEvent.mEventId.equals("655594")) { //签约申请返回
            // RETCODE 0 means the request was accepted. The cached BankSignData status then
            // decides the next step: 0 shows success, 1 sends a password confirmation, and any
            // other status leaves the confirming message up with no further step here.
            int resultCode = messageEvent.mBundle.getInt("RETCODE");
            if (resultCode == 0) {
                getLoadingDialog().showMessage(R.string.tas_pwd_confirming);
                BankSignData bankSignData = BankDataCache.getInstance().getBankSignData();
                switch (bankSignData.getStatus()) {
                    case 0:
                        getLoadingDialog().dismissDialog();
                        showResultDialog(resultCode, "");
                        break;
                    case 1:
                        BankSignPasswordConfirm confirm = new BankSignPasswordConfirm();
                        BankSignPWDConfrimReq confrimPWDReq = new BankSignPWDConfrimReq();
                        // The confirmation reuses the ticket and operator id from the sign reply
                        // and adds the logged-in account id, the DES-encrypted text of
                        // passwordEdit, and the current bank's currency and id.
                        confrimPWDReq.setExchTicket(bankSignData.getExchTicket());
                        confrimPWDReq.setExtOperatorID(String.valueOf(bankSignData.getExtOperatorID()));
                        confrimPWDReq.setAccountCode(GlobalApplication.getInstance().getAccountId());
                        confrimPWDReq.setBankAccountPWD(new DesEncryptor().encrypt(passwordEdit.getText().toString()));
                        confrimPWDReq.setCurrency(depositBankInfo.getCurrency());
                        confrimPWDReq.setCusBankID(depositBankInfo.getCusBankID());
                        OrderRequest request = confirm.buildPasswordConfirmRequest(confrimPWDReq);
                        confirm.send(request);
                        break;
                }
            } else {
                getLoadingDialog().dismissDialog();
                // The failure code is mapped to text and shown through code 0, the only code that
                // showResultDialog displays.
                showResultDialog(0, GlobalApplication.getErrorMessage(resultCode));
            }
        } else if (messageEvent.mEventId.equals("655964")) {


        } else if (messageEvent.mEventId.equals("655962")) { //签约密码验证结果
            // The loading dialog is dismissed first because this reply ends the confirm step
            // whether it succeeded or not; success shows the default success text.
            getLoadingDialog().dismissDialog();
            int resultCode = messageEvent.mBundle.getInt("RETCODE");
            if (resultCode == 0) {
                showResultDialog(resultCode, "");
            } else {
                showResultDialog(0, GlobalApplication.getErrorMessage(resultCode));
            }
        }


    }

    /*
    消息超时回调
     */
    @Override
    public void onEventMainThread(MuchEvent messageEvent) {
        // Only mEventId 1002 with a non-null bundle is acted on; the bundle's FUNCODE names the
        // request that timed out.
        if (messageEvent == null) return;
        if (messageEvent.mEventId == 1002) {
            if (null != messageEvent.mBundle) {
                String funcId = messageEvent.mBundle.getString("FUNCODE");
                TextView errorText = (TextView) rootView.findViewById(R.id.sign_text_main_center);
                if ("353042531".equals(funcId)) {
                    /* 查询签约银行列表超时 */
                    DialogHelper.getInstance().showMessage(getActivity(), getActivity().getString(R.string.tas_bankinfo_timeout));
                    // Without the bank list there is nothing to fill the form with, so the form is
                    // hidden, the error text is shown and submit is disabled.
                    getLoadingDialog().dismissDialog();
                    progressBar.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    riskCompleteButton.setEnabled(false);
                } else if ("655593".equals(funcId)) { //签约申请响应超时
                    DialogHelper.getInstance().showMessage(getActivity(), getActivity().getString(R.string.tas_sign_timeout));
                    // A sign or key timeout keeps the form visible and re-enables submit, so the
                    // user can send again.
                    getLoadingDialog().dismissDialog();
                    errorText.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    riskCompleteButton.setEnabled(true);
                } else if ("655961".equals(funcId)) { //查询签约银行密钥信息超时
                    DialogHelper.getInstance().showMessage(getActivity(), getActivity().getString(R.string.tas_bankkey_timeout));
                    getLoadingDialog().dismissDialog();
                    errorText.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    riskCompleteButton.setEnabled(true);
                } else {
                    /* 其他功能项超时视为网络异常 */
                    DialogHelper.getInstance().showLinkError(getActivity());
                    // Leaves the screen in the same state as the bank list timeout, but shows the
                    // link error dialog.
                    getLoadingDialog().dismissDialog();
                    progressBar.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    riskCompleteButton.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, every form row except index 4 is set GONE. rowHelper is ready
        // here because field initializers run at construction, whatever their position in the
        // class.
        rowHelper.hideRows(rowList);
        System.gc();
    }

    private RowVisibilityHelper rowHelper = new RowVisibilityHelper();
}
