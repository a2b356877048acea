/*
 * Reload button of the chart load-error dialog: shows the progress bar and starts loading the
 * settlement plans again.
 */
package com.calrafen.tas.fragment.chart;

import android.content.DialogInterface;
import android.view.View;

/**
 * 载入图表失败监听
 */
class ReloadDialogListener implements DialogInterface.OnClickListener {
    ReloadDialogListener(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        chartFragment.progressBar.setVisibility(View.VISIBLE);
        // Unlike ChartRetryListener, it does not call dismiss on the dialog.
        chartFragment.loadSettlementPlans();
    }

    final ChartFragment chartFragment;
}
