/*
 * Forwards every toggle of a switch to the close fragment, which resets its fields using the
 * switch's new checked state.
 */
package com.calrafen.tas.auction.fragment;

import android.view.View;

import com.taldevan.smaetrader.mobile_core.callbacks.ViewToggleListener;

/** 平仓界面开关切换监听 */
class AuCloseCheckListener implements ViewToggleListener {
    final AuCloseFragment fragment;

    AuCloseCheckListener(AuCloseFragment f) {
        fragment = f;
    }

    @Override
    public void onToggle(View v, boolean checked) {
        fragment.resetFields(checked);
    }
}
