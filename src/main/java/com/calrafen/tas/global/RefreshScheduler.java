/*
 * Schedules one delayed call of the fragment's onEventBusReady through a RefreshTask on a
 * java.util.Timer. Each start cancels the previous timer and task and builds new ones, since a
 * cancelled Timer or TimerTask cannot be reused.
 */
package com.calrafen.tas.global;

import com.calrafen.tas.fragment.Trade.EvenBusFragment;

import java.util.Timer;
import java.util.TimerTask;

public class RefreshScheduler {
    private long refreshIntervalMs = 30000;
    private Timer timer = null;
    private TimerTask refreshTask = null;
    EvenBusFragment fragment;
    private boolean running = false;

    public RefreshScheduler(EvenBusFragment fragment) {
        this.fragment = fragment;
    }

    public void startRefresh(long intervalTos) {
        cancelRefresh();
        timer = new Timer();
        if (refreshTask == null) {
            refreshTask = new RefreshTask(this);
        }
        running = true;
        // Zero selects the 30-second default. The task runs once after this delay, not repeatedly.
        long period = intervalTos == 0 ? refreshIntervalMs : intervalTos;
        timer.schedule(refreshTask, period);
    }

    public void cancelRefresh() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
