/*
 * Shows the capital account page. onCreateView sends an account-cost request, reads the color tag
 * from PreferenceStore, then finds the views and creates an AccountCostControl bound to this
 * fragment. It then asks that controller to refresh. Later refreshes come from onInitData,
 * refreshAccount and matching events in onEventMainThread, all through that one controller.
 */
package com.calrafen.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.trade.control.AccountCostControl;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.order.AccountCostMode;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

/**
 * 资金账户Fragment
 *
 */
public class AccountCostFragment extends EvenBusFragment implements MessageEventListener {
    private static String TAG = "AccountCostFragment";

    private PreferenceStore dataStore;

    public TextView item21;
    public ColorTextView item31;
    public TextView item41;
    public TextView item51;
    public TextView item61;
    public ColorTextView item71;
    public TextView item11,cuValue;
    public TextView accountInfo11;

    /**
     * 涨跌颜色标记，设置到 ColorTextView 上
     */
    private int changeTag = 0;

    /**
     * Set in initViews and null until onCreateView has run. onInitData and refreshAccount call it
     * without a check, so the view must be created first.
     */
    private AccountCostControl tradeController;

    /**
     * 返回按钮
     */
    private TextView backButton;
    private TextView titleView;

    public static AccountCostFragment newInstance() {
        return new AccountCostFragment();
    }
    private void initViews(View rootView) {

        backButton = (TextView) rootView.findViewById(R.id.tas_back_settings);
        // backClickListener is a field initializer, so it already exists when the view is wired
        // here.
        backButton.setOnClickListener(backClickListener);
        titleView = (TextView) rootView.findViewById(R.id.tas_title);
        titleView.setText(R.string.tas_capital_account);


        // The controller is made and stored before the refresh at the end of this method, which
        // reads it back through getTradeController.
        AccountCostControl mAccountCostControl = new AccountCostControl(this);
        this.setTradeController(mAccountCostControl);

        accountInfo11 = (TextView) rootView.findViewById(R.id.accountinformation11);
        item11 = (TextView) rootView.findViewById(R.id.accountItem11);
        item21 = (TextView) rootView.findViewById(R.id.accountItem21);
        item31 = (ColorTextView) rootView.findViewById(R.id.accountItem31);
        item31.setChangeTag(changeTag);
        item41 = (TextView) rootView.findViewById(R.id.accountItem41);
        item51 = (TextView) rootView.findViewById(R.id.accountItem51);
        item61 = (TextView) rootView.findViewById(R.id.accountItem61);
        item71 = (ColorTextView) rootView.findViewById(R.id.accountItem71);
        cuValue = (TextView) rootView.findViewById(R.id.tas_cu_value);
        item71.setChangeTag(changeTag);
        // First refresh, run once all views are found and both color tags are set.
        getTradeController().refresh();
    }


    @Override
    public void onInitData() {
        // Uses the controller created in initViews, so this relies on onCreateView having run.
        getTradeController().refresh();
    }

    public AccountCostControl getTradeController() {
        return tradeController;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        // Sends the account-cost request before any view is built. Nothing here keeps or reads its
        // result.
        AccountCostMode testData = new AccountCostMode();
        testData.send(testData.buildAccountCostRequest());

        dataStore = new PreferenceStore();
        // Must come before initViews, which passes changeTag to item31 and item71. Otherwise both
        // would get the default 0.
        changeTag = dataStore.getStatus();
        initViews(rootView);

        return rootView;
    }

    @Override
    protected void loadData() {

    }

    public void setTradeController(AccountCostControl control) {
        this.tradeController = control;
    }

    @Override
    public void onEventMainThread(final MessageEvent event) {
        // Refreshes only when isVisible() holds and the event id is one of the two account ids; null
        // events and other ids are ignored.
        if (isVisible() && event != null
                && ("10001002".equals(event.mEventId) || "17104930".equals(event.mEventId))) {
            refreshAccount();
        }

    }
    /**
     * 返回界面按钮监听
     */
    private View.OnClickListener backClickListener = new AccountCostClickListener(this);


    /**
     * Same refresh as onInitData, and the one the event handler above triggers for matching ids.
     */
    public void refreshAccount() {
        this.getTradeController().refresh();
    }
}
