/*
 * Handles the fragment's refresh message on the looper it is given: what 1 runs filterBanks on the
 * fragment's current bankInfoList and then hides the DialogHelper progress that onCreateView
 * showed; other codes reach only the Handler default.
 */
package com.calrafen.tas.fragment.sign.changeBankAccount;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.fragment.sign.dialog.DialogHelper;

class ChangeBankHandler extends Handler{

    final ChangeBankAccountFragment fragment;

    ChangeBankHandler(ChangeBankAccountFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1 :
                fragment.filterBanks(fragment.bankInfoList);
                DialogHelper.getInstance().hideProgress();
                break;
        }
        super.handleMessage(msg);
    }
}
