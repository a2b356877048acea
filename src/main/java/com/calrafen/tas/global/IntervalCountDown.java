/*
 * Countdown base. start records a deadline and queues message 1 on a TimerHandler, which calls
 * onTick once per countDownInterval and onFinish after the deadline; cancel removes the queued
 * message.
 */
package com.calrafen.tas.global;

import android.os.Handler;
import android.os.SystemClock;

public abstract class IntervalCountDown {
    /**
     * Total countdown duration in millis.
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    final long countDownInterval;

    /**
     * Absolute deadline in SystemClock.elapsedRealtime() time, read by TimerHandler.
     */
    long nextFireTime;

    /**
     * Handler() binds to the looper of the thread that constructs the timer, so the callbacks run
     * on that thread.
     */
    private Handler handler = new TimerHandler(this);

    public IntervalCountDown(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onFinish();

    public abstract void onTick(long paramLong);

    public final void cancel() {
        handler.removeMessages(1);
    }

    /**
     * A duration of zero or less calls onFinish at once on the calling thread and queues nothing.
     */
    public final synchronized IntervalCountDown start() {
        if (this.millisInFuture <= 0L) {
            onFinish();
        } else {
            this.nextFireTime = (SystemClock.elapsedRealtime() + this.millisInFuture);
            this.handler.sendMessage(this.handler.obtainMessage(1));
        }
        return this;
    }
}
