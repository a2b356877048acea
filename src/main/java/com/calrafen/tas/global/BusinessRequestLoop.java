package com.calrafen.tas.global;

import org.json.JSONException;

class BusinessRequestLoop implements Runnable {

    final BusinessTasService service;

    BusinessRequestLoop(BusinessTasService paramTasService) {
        this.service = paramTasService;
    }

    public void run() {
        while (true) {
            try {
                // The loop waits for the permit that submitMessage releases once for each
                // message, also when the message is already set.
                try {
                    this.service.messageSemaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // A JSONException from a message is reported, the message dropped and the loop
                // goes on, so submitMessage callers are still woken.
                service.handleIncomingMessage();
            } catch (JSONException exception) {
                exception.printStackTrace();
                this.service.pendingMessage = "";
            }
            synchronized (this.service.lock) {
                // This wakes the submitMessage caller that is waiting on the lock.
                this.service.lock.notify();
            }
        }
    }
}
