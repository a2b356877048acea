/*
 * Runnable whose only work is asking FinanceFragment to send its error message.
 */
package com.calrafen.tas.fragment;

class FinanceUpdateRunnable implements Runnable {

    final FinanceFragment fragment;

    FinanceUpdateRunnable(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.sendErrorMessage();
    }
}
