/*
 * On confirm, shows the updating message and encodes the old and new passwords typed into the
 * fragment's inputs with one PasswordEncoder. It stores them as the login password pair in the
 * fragment's modifyData, then sends a modify-password request built from that object.
 */
package com.calrafen.tas.fragment.Settings;

import android.content.DialogInterface;

import com.calrafen.tas.R;
import com.message.tas.modifyPWD.request.ModifyPwdRequest;
import com.taldevan.smaetrader.mobile_core.utils.PasswordEncoder;

class ExchangePasswordConfirmListener implements DialogInterface.OnClickListener {
    final ExchangePasswordFragment fragment;
    ExchangePasswordConfirmListener(ExchangePasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 修改登录密码
        fragment.getTradeRequest().showMessage(R.string.tas_password_isupdate, true);
        PasswordEncoder encoder = new PasswordEncoder();
        // Both values are read from the inputs at click time. Any other fields of modifyData keep
        // what the fragment set before and go into the request as they are.
        fragment.modifyData.setOldLoginPWD(encoder.encode(fragment.originalPasswordInput.getText().toString()));
        fragment.modifyData.setNewLoginPWD(encoder.encode(fragment.newPasswordInput.getText().toString()));
        ModifyPwdRequest request = new ModifyPwdRequest();
        request.send(request.buildRequest(fragment.modifyData));
    }
}
