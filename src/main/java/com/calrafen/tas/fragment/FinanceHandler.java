/*
 * Handler on a caller-chosen Looper that turns FinanceFragment's message codes into UI work. Code
 * 1 refreshes the list data and code 2 finishes the list refresh, and both then cancel the
 * fragment's timers and hide progress. Code 3 shows the loading indicator, and code 4 runs a
 * finance search. Other codes get only the base Handler handling.
 */
package com.calrafen.tas.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.R;

class FinanceHandler extends Handler {

    final FinanceFragment fragment;

    FinanceHandler(FinanceFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.refreshListData();

                fragment.cancelTimers();
                fragment.dismissProgress();
                break;
            case 2:
                fragment.finishRefreshList();

                fragment.cancelTimers();
                fragment.dismissProgress();
                break;
            case 3:
                fragment.showProgress((CharSequence) fragment.getString(R.string.tas_datas_loading));
                break;
            case 4:
                fragment.searchFinance();
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
