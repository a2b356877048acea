/*
 * Resets the application's retry count to 0 before asking the service to connect to the trade
 * system. AppConfig's selecting URL getters use serverUrls when that count is 0.
 */
package com.calrafen.tas.global;

class ServiceRestartRunnable implements Runnable {

    final TasService service;

    ServiceRestartRunnable(TasService owner) {
        service = owner;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().setRetryCount(0);
        service.connectTrade();
    }
}
