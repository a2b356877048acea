/*
 * Timer task that closes its LoadingDialog when the timeout expires; it runs on the Timer's
 * background thread.
 */
package com.calrafen.tas.global;

import java.util.TimerTask;

class LoadingTimeoutTask extends TimerTask {

    final LoadingDialog owner;

    LoadingTimeoutTask(LoadingDialog dialog) {
        owner = dialog;
    }

    @Override
    public void run() {
        owner.dismissDialog();
    }
}
