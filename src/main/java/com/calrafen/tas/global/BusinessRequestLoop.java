package com.calrafen.tas.global;

import org.json.JSONException;

class BusinessRequestLoop implements Runnable {

    final BusinessTasService service;

    BusinessRequestLoop(BusinessTasService paramTasService) {
        this.service = paramTasService;
    }

    public void run() {
        try {
            while (true) {
                // The loop blocks only while there is no message; a message already set by
                // submitMessage is handled without waiting.
                if ("".equals(this.service.pendingMessage)) {
                    try {
                        this.service.messageSemaphore.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // A JSONException from any message leaves the loop and ends the thread, after
                // which submitMessage callers wait forever.
                service.handleIncomingMessage();
                synchronized (this.service.lock) {
                    // This wakes the submitMessage caller that is waiting on the lock.
                    this.service.lock.notify();
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
