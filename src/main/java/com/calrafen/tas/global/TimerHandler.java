package com.calrafen.tas.global;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TimerHandler extends Handler {

    final IntervalCountDown timer;

    TimerHandler(IntervalCountDown paramIntervalCountDown) {
        this.timer = paramIntervalCountDown;
    }

    public void handleMessage(Message paramMessage) {
        synchronized (this.timer) {
            // This is the time left until the deadline, in milliseconds.
            long l1 = this.timer.nextFireTime - SystemClock.elapsedRealtime();

            if (l1 <= 0L) {
                this.timer.onFinish();
            } else if (l1 < this.timer.countDownInterval) {
                // The first run comes a little after start(), so at the last interval less than a
                // full interval is left: it still ticks, then waits out the rest.
                sendMessageDelayed(obtainMessage(1), l1);
                this.timer.onTick(l1);
            } else {
                // The elapsedRealtime calls cancel out, so l2 equals countDownInterval. onTick runs
                // after the next message is queued, so a cancel() or start() inside onTick holds.
                long l2 =
                        SystemClock.elapsedRealtime() + this.timer.countDownInterval - SystemClock.elapsedRealtime();
                while (l2 < 0L) {
                    l2 += this.timer.countDownInterval;
                }
                sendMessageDelayed(obtainMessage(1), l2);
                this.timer.onTick(l1);
            }
        }
    }
}
