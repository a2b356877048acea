/*
 * On confirm, shows the updating message and encodes the old and new passwords from the fragment's
 * inputs with one PasswordEncoder. It stores them as the TA password pair in the fragment's
 * modifyData and sends a modify-password request built from it.
 */
package com.calrafen.tas.fragment.Settings;

import android.content.DialogInterface;

import com.calrafen.tas.R;
import com.message.tas.modifyPWD.request.ModifyPwdRequest;
import com.taldevan.smaetrader.mobile_core.utils.PasswordEncoder;

class FundPasswordConfirmListener implements DialogInterface.OnClickListener {
    final FundPasswordFragment fragment;

    FundPasswordConfirmListener(FundPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 修改资金密码
        fragment.getTradeRequest().showMessage(R.string.tas_password_isupdate, true);
        PasswordEncoder encoder = new PasswordEncoder();
        // Only the TA pair is written here, from the inputs as they read at click time. The login
        // pair fields of modifyData keep whatever they held and are sent along unchanged.
        fragment.modifyData.setOldTaPWD(encoder.encode(fragment.originalPasswordInput.getText()
                .toString()));
        fragment.modifyData.setNewTaPWD(encoder.encode(fragment.newPasswordInput.getText()
                .toString()));
        ModifyPwdRequest request = new ModifyPwdRequest();
        request.send(request.buildRequest(fragment.modifyData));
    }
}
