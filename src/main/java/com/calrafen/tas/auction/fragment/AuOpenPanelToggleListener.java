/*
 * Switches the open-position panel between its two layouts each time the toggle fires. The current
 * layout is cleared, then the fragment's mode flips 1 to 2 or 2 to 1, and the matching view is
 * built if needed and shown. The on argument is not read, so only the stored mode decides which
 * layout comes next.
 */
package com.calrafen.tas.auction.fragment;

import android.view.View;

import com.taldevan.smaetrader.mobile_core.callbacks.ViewToggleListener;

// 开仓选项监听事件，限价或者市价
class AuOpenPanelToggleListener implements ViewToggleListener {
    final AuOpenFragment f;

    AuOpenPanelToggleListener(AuOpenFragment f) {
        this.f = f;
    }  // 初始化

    @Override
    public void onToggle(View  view, boolean on) {
        if (f.downParkLayout.getChildCount() > 0) {
            f.downParkLayout.removeAllViews();
        }
        // Worked example: mode 1 becomes 1 << 1 = 2 and the limit view is shown; mode 2 becomes 2
        // >> 1 = 1 and the market view is shown. With any other mode the old views are still
        // removed but nothing new is shown.
        if (f.mode == 1) {  //更新当前所选择的竞价开仓模式
            f.mode = f.mode << 1;
            f.ensureLimitView();
            // The limit view is refreshed before it is shown; the market path does no refresh.
            f.refreshLimitData();
            f.showView(f.limitView);
        } else if (f.mode == 2) {
            f.mode = f.mode >> 1;
            f.ensureMarketView();
            f.showView(f.marketView);
        }
    }
}
