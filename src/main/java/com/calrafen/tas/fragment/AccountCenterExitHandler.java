/*
 * Handler on a caller-chosen Looper that completes a client exit for AccountCenter when it
 * receives message 0. It resets the application state to 0, stops the trade service, clears all
 * caches, refreshes the main activity's user name and flipper, hides progress and shows a success
 * toast. Any other message code gets only the base Handler handling.
 */
package com.calrafen.tas.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

class AccountCenterExitHandler extends Handler {

    final AccountCenter center;

    AccountCenterExitHandler(AccountCenter center, Looper looper) {
        super(looper);

        this.center = center;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                GlobalApplication.getInstance().onStateChanged(0);
                GlobalApplication.getInstance().stopTradeService();
                GlobalApplication.getInstance().clearAllCaches();

                ((MainFragmentActivity) center.getActivity()).updateUserName();
                ((MainFragmentActivity) center.getActivity()).stopFlipper();

                center.dismissProgress();

                Toast.makeText(center.getActivity(),
                        center.getActivity().getString(R.string.tas_trade_exit_success),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
