/*
 * Dialog button handler whose only action is to dismiss the dialog it was clicked in; the fragment
 * reference plays no part in it.
 */
package com.calrafen.tas.fragment.chart;

import android.content.DialogInterface;

/**
 * 确定对话框消失监听
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    final ChartFragment chartFragment;
}
