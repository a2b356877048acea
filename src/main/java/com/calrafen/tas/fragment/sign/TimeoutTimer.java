/*
 * A countdown for SignUnSignFragment whose finish re-enables the record list; its ticks do
 * nothing, so only the total duration matters.
 */
package com.calrafen.tas.fragment.sign;

import android.os.CountDownTimer;

class TimeoutTimer extends CountDownTimer {

    final SignUnSignFragment fragment;

    TimeoutTimer(SignUnSignFragment signunsignfragment, long l, long l1) {
        super(l, l1);
        fragment = signunsignfragment;
    }

    @Override
    public void onFinish() {
        fragment.enableList();
        if (fragment.timer != null)
            fragment.timer.cancel();
    }

    @Override
    public void onTick(long i) {
    }
}
