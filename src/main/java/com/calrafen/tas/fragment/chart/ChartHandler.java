/*
 * Turns redraw messages into chart refreshes while the fragment is visible, acting only on
 * messages whose obj names the cycle tab now shown.
 */
package com.calrafen.tas.fragment.chart;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * 图表信息返回Handler
 */
class ChartHandler extends Handler {
    ChartHandler(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Nothing is handled while isHidden() is true on the fragment.
        if (!chartFragment.isHidden()) {
            final String chartName = (String) msg.obj;
            final String tab = chartFragment.getCurrentCycle();
            AppLog.debug("ChartFragment-----------图表fragment-----------", String.format("handleMessage:chartName=%s,tab=%s", chartName, tab));
            // Replies for another tab are dropped, so a late reply for an old cycle cannot redraw
            // the chart.
            if (chartName.equals(tab)) {
                chartFragment.progressBar.setVisibility(View.GONE);
                // Codes 0 and 1 refresh with false, 2 with true; any other code hides the progress
                // bar and redraws nothing.
                switch (msg.what) {
                    case 0:
                    case 1:
                        chartFragment.refreshCharts(false);
                        break;
                    case 2:
                        chartFragment.refreshCharts(true);
                        break;
                }
            }
        }
    }

    final ChartFragment chartFragment;
}
