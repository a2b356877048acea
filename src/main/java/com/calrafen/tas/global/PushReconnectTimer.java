/*
 * Count-down that, on each tick, tries to reconnect websocket_trade_push while it is down and
 * stops pushHeartbeatTimer once it is up. If the period ends first, onFinish restarts the
 * service's pushHeartbeatTimer, so the attempts go on until the connection is made.
 */
package com.calrafen.tas.global;

class PushReconnectTimer extends IntervalCountDown {

    final TasService service;

    PushReconnectTimer(TasService owner, long millisInFuture,
                       long countDownInterval) {
        super(millisInFuture, countDownInterval);
        service = owner;
    }

    @Override
    public void onFinish() {
        service.pushHeartbeatTimer.cancel();
        service.pushHeartbeatTimer.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (service.pushHeartbeatTimer != null) {
            // 判断 交易行情通知 WebSocket连接通信是否正常
            if (!service.getConnection("websocket_trade_push").isConnected()) {
                // WebSocket 连接失败，继续连接 (the next try comes with the next tick; onFinish restarts the timer)
                service.connectTradePush();
            } else {
                service.pushHeartbeatTimer.cancel();
            }
        }
    }
}
