/*
 * Confirm-button listener of the logout dialog. It shows the logging-out progress, restarts the
 * account center's countdown and then sends a logout request built by MoreMode.
 */
package com.calrafen.tas.fragment;

import android.content.DialogInterface;

import com.calrafen.tas.R;
import com.calrafen.tas.trade.order.MoreMode;

class LogoutDialogConfirmListener implements DialogInterface.OnClickListener {

    final AccountCenterClickListener dialog;

    LogoutDialogConfirmListener(AccountCenterClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.center.showProgress(dialog.center.getActivity()
                .getString(R.string.tas_logouting));

        // 启动倒计时
        dialog.center.countDownTimer.cancel();
        // Cancelling first means a countdown that is already running starts again from its full
        // length.
        dialog.center.countDownTimer.start();

        // 发送退出请求
        MoreMode moreMode = new MoreMode();
        moreMode.send(moreMode.buildLogoutRequest());
    }
}
