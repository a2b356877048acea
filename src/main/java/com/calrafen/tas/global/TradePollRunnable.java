/*
 * Worker loop that, while service.running is true, handles one incoming message per semaphore
 * permit. On a JSONException it logs the error and sets pendingMessage to empty.
 */
package com.calrafen.tas.global;

import org.json.JSONException;

class TradePollRunnable implements Runnable {

    final TasService service;

    TradePollRunnable(TasService owner) {
        service = owner;
    }

    @Override
    public void run() {
        while (service.running) {
            try {
                service.messageSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                service.handleIncomingMessage();
            } catch (JSONException e) {
                e.printStackTrace();
                service.pendingMessage = "";
            }
            // notify must be called while holding the lock's monitor, as Java requires. It wakes
            // one waiting thread after every pass, including passes that failed.
            synchronized (service.lock) {
                service.lock.notify();
            }
        }
    }
}
