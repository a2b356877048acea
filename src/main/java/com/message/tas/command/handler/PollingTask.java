/*
 * One timer tick: it refreshes quotes without push, then stops and restarts polling, because a
 * TimerTask that has run cannot be scheduled again.
 */
package com.message.tas.command.handler;

import java.util.TimerTask;

class PollingTask extends TimerTask{
    final SubRequestCommand owner;

    PollingTask( SubRequestCommand owner){
        super();
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.refreshQuotes(false);
        owner.stopPolling();
        owner.startPolling();
    }
}
