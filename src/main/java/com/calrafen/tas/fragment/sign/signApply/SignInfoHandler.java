/*
 * Dispatches UserSignInfoFragment's two data-ready messages on the looper it is given, which the
 * fragment sets to the main looper. what=1 applies the deposit parameters to the form, what=2
 * matches bank names, and any other code does nothing.
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SignInfoHandler extends Handler {

    final UserSignInfoFragment fragment;

    SignInfoHandler(UserSignInfoFragment fragment,Looper looper) {
        super(looper);
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:  //更新签约银行信息
                // The order matters: updateDepositParams sets depositParam, parseShowFields reads
                // it to fill showFieldIndexes, setRowVisibility uses those indexes, and only then
                // is the form revealed.
                fragment.updateDepositParams(fragment.depositParamList);
                fragment.parseShowFields(fragment.depositParam);
                fragment.setRowVisibility(fragment.showFieldIndexes);
                fragment.showContent();
                break;
            case 2: //匹配签约银行名称
                fragment.matchBankNames(fragment.bankInfoList);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
