/*
 * First page of the signing flow, listing deposit bank accounts for the user to pick. initViews
 * attaches the adapter and sends a deposit information request; its reply event replaces
 * accountList with cached sign records, hands the list to the parent and posts message 1 to
 * SignApplyHandler on the main looper. Tapping a row checks its radio button and passes that item
 * to the parent through setBankInfo; Next opens ApplyRiskFragment and Last goes back. A MuchEvent
 * 1002 with FUNCODE 353042531 shows a link error and swaps the list for an error text with Next
 * disabled. While started, the parent's sign button is hidden.
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.os.Bundle;
import com.message.tas.OrderRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.sign.SignUnSignFragmentMain;
import com.calrafen.tas.fragment.sign.dialog.DialogHelper;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.message.tas.glodAccess.bank.DepositBankInfoQuery;
import com.message.tas.glodAccess.data.DepositBankInforData;
import com.message.tas.global.BankDataCache;

import java.util.ArrayList;

public class SignApplyFragment extends EvenBusFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, MuchEventListener, MessageEventListener {

    private Button nextButton, lastButton;
    private ListView listView;
    private View rootView;
    private ProgressBar progressBar;
    private String title;
    int position = 0;
    public static String signTitle = null;

    Handler handler = new SignApplyHandler(this, Looper.getMainLooper());

    private DepositBankInfoQuery queryRequest = new DepositBankInfoQuery();

    /**
     * The adapter keeps the list object it was built with, so after onEventMainThread swaps in a
     * new accountList it shows new rows only through setItems, as filterAccounts does.
     */
    private ArrayList accountList = new ArrayList();
    private BankListAdapter accountAdapter = new BankListAdapter(this, accountList);

    private void initViews() {
        nextButton = (Button) rootView.findViewById(R.id.tas_sign_next);
        lastButton = (Button) rootView.findViewById(R.id.tas_last);
        listView = (ListView) rootView.findViewById(R.id.sign_apply_listview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.sign_apply_progress);
        listView.setAdapter(accountAdapter);
        // The request is sent while the views are set up; the reply arrives later as a
        // MessageEvent handled in onEventMainThread.
        DepositBankInfoQuery request = new DepositBankInfoQuery();
        OrderRequest str = request.buildDepositInfoRequest();
        request.send(str);
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        lastButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void loadTitle() {
        if(title == null){
            title = getActivity().getString(R.string.tas_sign_reg);
        }
        ((SignUnSignFragmentMain) getParentFragment()).setTitle(title);
    }

    private void sendRefreshMessage() {
        Message msg = Message.obtain();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sign_apply, container, false);
        // initViews must come before bindListeners, which sets listeners on the views it looks up;
        // loadTitle needs an attached activity and parent.
        initViews();
        bindListeners();
        loadTitle();
        return rootView;
    }

    /**
     * The position indexes the adapter's current items, which after filterAccounts are the
     * filtered rows, not accountList.
     */
    void openSelectedAccount(int position) {
        DepositBankInforData item = (DepositBankInforData) accountAdapter.getItem(position);
        ((SignUnSignFragmentMain) getParentFragment()).setBankInfo(item);
    }

    /**
     * Swaps the progress bar for the list and enables Next, the opposite of the link error branch.
     */
    public void showAccountList() {
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        nextButton.setEnabled(true);
    }

    // shows only the entries whose customer bank id is not "0"
    public void filterAccounts() {
        ArrayList arrList = new ArrayList();
        for (int i = 0; i < accountList.size(); i++) {
            // Example: ids "0", "12", "0" leave only the "12" entry, in its original order; a null
            // id would throw a NullPointerException here.
            if (!((DepositBankInforData) accountList.get(i)).getCusBankID().equals("0")) {
                arrList.add(accountList.get(i));
            }
        }
        accountAdapter.setItems(arrList);
    }

    /**
     * The sign button stays hidden while this fragment is in this state and is shown again in onStop().
     */
    @Override
    public void onStart() {
        super.onStart();
        ((SignUnSignFragmentMain) getParentFragment()).setSignButtonVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((SignUnSignFragmentMain) getParentFragment()).setSignButtonVisible(true);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tas_sign_next:
                ((SignUnSignFragmentMain) getParentFragment()).showFragment(new ApplyRiskFragment());
                break;
            case R.id.tas_last:
                ((SignUnSignFragmentMain) getParentFragment()).goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.mEventId.equals("353042632")) {
            // The parent receives the same list object this fragment now holds.
            accountList = BankDataCache.getInstance().getSignRecords();
            ((SignUnSignFragmentMain) getParentFragment()).setList(accountList);
            sendRefreshMessage();
        }
    }

    @Override
    public void onEventMainThread(MuchEvent event) {
        if (event != null && event.mEventId == 1002) {
            TextView view = (TextView) rootView.findViewById(R.id.sign_text_main_center);
            // Only this FUNCODE switches to the error state; other 1002 events are ignored here,
            // and the rootView lookup assumes the view has been created.
            if (event.mBundle != null && "353042531".equals(event.mBundle.getString("FUNCODE"))) {
                DialogHelper.getInstance().showLinkError(getActivity());
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                nextButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The radio button is looked up inside the tapped row's view, so only that row is checked
        // here before the item is handed to the parent.
        RadioButton selectButton = (RadioButton) view.findViewById(R.id.rad_sign_apply);
        selectButton.setChecked(true);
        openSelectedAccount(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SignUnSignFragmentMain) getParentFragment()).setTitleRes(R.string.tas_sign);
        System.gc();
    }
}
