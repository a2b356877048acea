/*
 * TimerTask that hides FinanceFragment's progress indicator when its timer fires; it runs on the
 * Timer's own thread.
 */
package com.calrafen.tas.fragment;

import java.util.TimerTask;

class FinanceRefreshTask extends TimerTask {

    final FinanceFragment fragment;

    FinanceRefreshTask(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissProgress();
    }
}
