/*
 * When its period ends, checks whether websocket_trade is connected. If not, and the status code
 * is 1 or 2, it sets the status to 2 if needed and asks the service to connect again; whatever the
 * status, heartbeatTimer is then restarted so the check repeats. Once the connection is up,
 * heartbeatTimer is stopped.
 */
package com.calrafen.tas.global;

class TradeCheckTimer extends IntervalCountDown {
    final TasService service;

    TradeCheckTimer(TasService owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        service = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (!service.getConnection("websocket_trade").isConnected()) {
            // WebSocket 连接失败，继续连接
            if ((GlobalApplication.getInstance().getStatusCode() == 1 || GlobalApplication.getInstance().getStatusCode() == 2) && GlobalApplication.getInstance().getStatusCode() != 0) {
                if (GlobalApplication.getInstance().getStatusCode() != 2) {
                    GlobalApplication.getInstance().onStateChanged(2);
                }
                service.connectTrade();
            }
            service.heartbeatTimer.cancel();
            service.heartbeatTimer.start();
        } else {
            // 交易系统通信正常
            service.heartbeatTimer.cancel();
        }
    }
}
