package com.calrafen.tas.global;

import org.json.JSONException;

class TradePollRunnable implements Runnable {

    final TasService service;

    TradePollRunnable(TasService owner) {
        service = owner;
    }

    @Override
    public void run() {
        try {
            while (service.running) {
                if ("".equals(service.pendingMessage)) {
                    try {
                        service.messageSemaphore.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                service.handleIncomingMessage();
                synchronized (service.lock) {
                    service.lock.notify();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
