/*
 * Timer task that calls the fragment's onEventBusReady on the Timer's background thread, skipping
 * the call when no fragment is set.
 */
package com.calrafen.tas.global;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

    final RefreshScheduler scheduler;

    RefreshTask(RefreshScheduler refreshScheduler) {
        scheduler = refreshScheduler;
    }

    @Override
    public void run() {
        if (null != scheduler.fragment) {
            scheduler.fragment.onEventBusReady();
        }
    }
}
