/*
 * Reload button of a ChartRightFragment dialog: shows the loading bar, then refreshes the panel
 * for the fragment's current goods code.
 */
package com.calrafen.tas.fragment.chart;

import android.content.DialogInterface;
import android.view.View;

class RightReloadDialogListener implements DialogInterface.OnClickListener {
    RightReloadDialogListener(ChartRightFragment rightFragment) {
        this.rightFragment = rightFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 显示加载转圈
        rightFragment.loadingBar.setVisibility(View.VISIBLE);
        // Reads goodsCode at click time, so it reloads whatever goods is current then.
        rightFragment.refreshForGoods(rightFragment.goodsCode);
    }

    final ChartRightFragment rightFragment;
}
