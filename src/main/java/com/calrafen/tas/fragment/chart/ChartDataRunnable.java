/*
 * Parses one chart response into the fragment while holding the fragment's lock, then, after the
 * lock is released, posts a redraw message with the listener's code as what and the chart name as
 * obj.
 */
package com.calrafen.tas.fragment.chart;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class ChartDataRunnable implements Runnable {
    ChartDataRunnable(ChartResponseListener chartResponseListener, String response) {
        this.chartResponseListener = chartResponseListener;
        this.response = response;
    }

    @Override
    public void run() {
        AppLog.error("ChartFragment-----------图表fragment-----------", "mChartName" + chartResponseListener.chartName);

        // 图表别同时刷新
        synchronized (chartResponseListener.chartFragment) {
            // Only the exact name 闪电图 takes the tick parser; every other name, including unknown
            // ones, is parsed as cycle data for that name.
            if (chartResponseListener.chartName.equals("闪电图")) {
                chartResponseListener.chartFragment.parseTickData(response);
            } else {
                // 显示图表
                chartResponseListener.chartFragment.parseCycleResponse(response, chartResponseListener.chartName);
            }
        }

        // 刷新图表
        chartResponseListener.chartFragment.handler.obtainMessage(chartResponseListener.messageWhat, chartResponseListener.chartName).sendToTarget();
    }

    final ChartResponseListener chartResponseListener;
    final String response;
}
