/*
 * BusinessTasService.onEvent starts this on a new thread. It sleeps reconnectDelay ms, sets the
 * sync flag to 2, then reconnects; an interrupt only shortens the wait.
 */
package com.calrafen.tas.global;

class BusinessDelayedConnect implements Runnable {

    final BusinessTasService service;

    BusinessDelayedConnect(BusinessTasService service) {
        this.service = service;
    }

    public void run() {
        try {
            Thread.sleep(BusinessTasService.reconnectDelay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        GlobalApplication.getInstance().setSyncFlag(2);
        service.connectBusinessSocket();
    }
}
