/*
 * Cancel-button listener of the logout dialog: it stops the account center's countDownTimer, which
 * the confirm button starts, so that countdown does not run on to its end.
 */
package com.calrafen.tas.fragment;

import android.content.DialogInterface;

class LogoutDialogCancelListener implements DialogInterface.OnClickListener {

    final AccountCenterClickListener dialog;

    LogoutDialogCancelListener(AccountCenterClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.center.countDownTimer.cancel();
    }
}
