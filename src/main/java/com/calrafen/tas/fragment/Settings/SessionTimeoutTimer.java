/*
 * Countdown whose ticks do nothing. When the full time has passed, it dismisses the host's
 * progress indicator, so the host must be a BaseActivity and the fragment still attached.
 */
package com.calrafen.tas.fragment.Settings;

import android.os.CountDownTimer;

import com.calrafen.tas.view.BaseActivity;

class SessionTimeoutTimer extends CountDownTimer {
    final TasSettingsFragment fragment;
    SessionTimeoutTimer(TasSettingsFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ((BaseActivity) fragment.getActivity()).dismissProgress();
    }
}
