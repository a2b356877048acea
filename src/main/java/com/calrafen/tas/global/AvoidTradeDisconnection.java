/*
 * Adds up the time values passed to tick and sends a PositionQuery once the total reaches
 * pollFreq, then counts again from zero.
 */
package com.calrafen.tas.global;

import com.calrafen.tas.trade.order.PositionQuery;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class AvoidTradeDisconnection {

    private String logTag;

    private long pollFreq;

    private long busyTime;

    public AvoidTradeDisconnection() {
        logTag = " ---- AvoidTradeDisConnection------- ";
        pollFreq = 30 * 60 * 1000; // 1800秒（每隔30分钟）查询一次仓位，防止服务因为空闲太久断开连接；
        busyTime = 0;
    }

    public void tick(long millisUntilFinished) {

        // Example: with tick(30000) on each call, busyTime reaches 1800000 after 60 calls and the
        // 61st call sends the query. The value passed on the sending call is not added.
        if (busyTime >= pollFreq) {
            PositionQuery query = new PositionQuery();
            query.send(query.buildRequest());
            busyTime = 0;
        } else {
            AppLog.e(logTag, "为防止服务端自动登出做数据准备-》" + busyTime);
            busyTime += millisUntilFinished;
        }

        System.gc();
    }

}
