/*
 * Runs SignApplyFragment's account refresh on the looper it is given. Message what=1 filters the
 * accounts first and then shows the list, in that order; any other code is ignored before falling
 * through to Handler's default handling.
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SignApplyHandler extends Handler {

    final SignApplyFragment fragment;

    SignApplyHandler(SignApplyFragment fragment,Looper looper) {
        super(looper);
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.filterAccounts();
                fragment.showAccountList();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
