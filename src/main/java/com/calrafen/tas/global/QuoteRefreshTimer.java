/*
 * Count-down for the trade connection that sends a heartbeat on each tick and watches for the
 * quote stream going quiet. The subscribed flag works as a per-tick receipt: a tick that finds it
 * set clears it. The next tick that finds it still clear, while the quote map is not empty, tears
 * down and rebuilds websocket_trade_push. At the end of each period the service's reconnectTimer
 * is restarted, unless the status code is 2 and websocket_trade is down; in that case the
 * connection is removed and requested again.
 */
package com.calrafen.tas.global;

import com.calrafen.tas.trade.order.HeartMode;
import com.taldevan.smaetrader.mobile_core.socket.ConnectionException;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class QuoteRefreshTimer extends IntervalCountDown {

    final TasService service;

    QuoteRefreshTimer(TasService owner, long millisInFuture,
                      long countDownInterval) {
        super(millisInFuture, countDownInterval);
        service = owner;
    }

    @Override
    public void onFinish() {
        if (GlobalApplication.getInstance().getStatusCode() != 2) {
            service.reconnectTimer.cancel();
            service.reconnectTimer.start();
        } else if (GlobalApplication.getInstance().getSocketManager().getConnection("websocket_trade").isConnected()) {
            service.reconnectTimer.cancel();
            service.reconnectTimer.start();
        } else {
            // 连接未成功，重连
            GlobalApplication.getInstance().getSocketManager().removeConnection("websocket_trade");
            service.getConnection("websocket_trade");
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Status code 0 cancels the service's reconnectTimer, and no heartbeat is sent.
        if (GlobalApplication.getInstance().getStatusCode() == 0) {
            service.reconnectTimer.cancel();
        } else {
            // 发送心跳
            HeartMode bll = new HeartMode();
            bll.sendText(bll.buildHeartbeat());
            service.avoidDisconnect(millisUntilFinished);

            if (service.subscribed) {
                service.subscribed = false;
            } else if (!service.subscribed && GlobalApplication.getInstance().getQuoteMap().size() > 0) {
                AppLog.d("TasService-------交易系统服务--------", " 1分钟没收到交易行情 ");
                String st_sss = GlobalApplication.getInstance().getTradeSocketManager().getUrl(27);
                // Disconnect, remove, create and connect run in that order so the name is free for
                // the new connection. A failed connect is only logged; the next tick that still
                // finds the flag clear tries again.
                if (GlobalApplication.getInstance().getSocketManager().getConnection("websocket_trade_push") != null) {
                    GlobalApplication.getInstance().getSocketManager().getConnection("websocket_trade_push").disconnect();
                    GlobalApplication.getInstance().getSocketManager().removeConnection("websocket_trade_push");
                    GlobalApplication.getInstance().getSocketManager().createConnection("websocket_trade_push", service);
                    try {
                        GlobalApplication.getInstance().getSocketManager().getConnection("websocket_trade_push").connect(st_sss);
                    } catch (ConnectionException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
