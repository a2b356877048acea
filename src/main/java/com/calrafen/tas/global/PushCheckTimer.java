/*
 * Count-down for the service's pushHeartbeatTimer that checks the websocket_trade_push connection
 * when its period ends. While that connection is down it restarts the timer, so the check repeats
 * each period; once the connection is up it subscribes to market data and stops.
 */
package com.calrafen.tas.global;

class PushCheckTimer extends IntervalCountDown {

    final TasService service;

    PushCheckTimer(TasService owner, long millisInFuture,
                   long countDownInterval) {
        super(millisInFuture, countDownInterval);
        service = owner;
    }

    @Override
    public void onFinish() {
        if (service.pushHeartbeatTimer != null) {
            // 判断 交易行情通知 WebSocket连接通信是否正常
            if (!service.getConnection("websocket_trade_push").isConnected()) {
                service.pushHeartbeatTimer.cancel();
                service.pushHeartbeatTimer.start();
            } else {
                // 订阅行情数据
                service.subscribeMarketData();
                service.pushHeartbeatTimer.cancel();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
