/*
 * Dialog button handler whose onClick does nothing, so a click changes no state in the fragment.
 */
package com.calrafen.tas.fragment.chart;

import android.content.DialogInterface;

/**
 * 空的对话框监听
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {
    NoOpDialogListener(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

    final ChartFragment chartFragment;
}
