/*
 * Reloads the chart when the pager selects a new page, keeping the goods code and taking the cycle
 * at the new position.
 */
package com.calrafen.tas.fragment.chart;

import android.support.v4.view.ViewPager;

/**
 * 页卡改变监听
 */
class PagePageChangeListener implements ViewPager.OnPageChangeListener {
    PagePageChangeListener(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    /**
     * Scroll state and offset callbacks are ignored; only a selection starts a load.
     */
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The chart named by the new position is loaded with
        // message code 2.
        chartFragment.loadChartData(chartFragment.goodsCode, chartFragment.getCycleNameAt(position), 2);
    }

    final ChartFragment chartFragment;
}
