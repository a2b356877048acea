/*
 * Countdown whose ticks do nothing; only when the whole span elapses does it hide the account
 * center's progress indicator and then log the client out.
 */
package com.calrafen.tas.fragment;

import android.os.CountDownTimer;

class AccountCenterCountDownTimer extends CountDownTimer {

    final AccountCenter center;

    AccountCenterCountDownTimer(AccountCenter center, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.center = center;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        center.dismissProgress();
        // 客户端退出
        center.logout();
    }
}
