/*
 * Click handler that dismisses the popup window passed at construction, whichever view it is
 * attached to; a click does nothing else.
 */
package com.calrafen.tas.fragment.chart;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow视图监听，可提供点击消失功能
 */
class PopupDismissListener implements View.OnClickListener {
    PopupDismissListener(ChartFragment chartFragment, PopupWindow popupWindow) {
        this.chartFragment = chartFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(final View view) {
        popupWindow.dismiss();
    }

    final ChartFragment chartFragment;
    final PopupWindow popupWindow;
}
