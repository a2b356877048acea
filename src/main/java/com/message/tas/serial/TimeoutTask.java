/*
 * Timer task that hands the timeout back to its SerialTimer by calling onTimeout when it fires.
 */
package com.message.tas.serial;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final SerialTimer owner;

    TimeoutTask(SerialTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.onTimeout();
    }
}
