/*
 * Timer task that, on each run, asks the fragment for chart data for its current goods code and
 * cycle, passing code 1.
 */
package com.calrafen.tas.fragment.chart;

import java.util.TimerTask;

/**
 * 图表刷新定时器任务
 */
class ChartRefreshTask extends TimerTask {
    ChartRefreshTask(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public void run() {
        chartFragment.requestChartData(chartFragment.goodsCode, chartFragment.getCurrentCycle(), 1);
    }

    final ChartFragment chartFragment;
}
