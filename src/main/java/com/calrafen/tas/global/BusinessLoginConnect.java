/*
 * Reconnects the business socket with the retry count reset to 0. It is posted 200 ms after a
 * login action removes a live session.
 */
package com.calrafen.tas.global;

class BusinessLoginConnect implements Runnable {

    final BusinessTasService service;

    BusinessLoginConnect(BusinessTasService service) {
        this.service = service;
    }

    public void run() {
        GlobalApplication.getInstance().setRetryCount(0);
        service.connectBusinessSocket();
    }
}
