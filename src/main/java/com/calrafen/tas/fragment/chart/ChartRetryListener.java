/*
 * Retry button of the chart load-error dialog: shows the progress bar, starts reloading the
 * settlement plans, then dismisses the dialog itself.
 */
package com.calrafen.tas.fragment.chart;

import android.content.DialogInterface;
import android.view.View;

/**
 * 加载图表失败，重试监听
 */
class ChartRetryListener implements DialogInterface.OnClickListener {
    ChartRetryListener(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        chartFragment.progressBar.setVisibility(View.VISIBLE);
        chartFragment.loadSettlementPlans();
        dialog.dismiss();
    }

    final ChartFragment chartFragment;
}
