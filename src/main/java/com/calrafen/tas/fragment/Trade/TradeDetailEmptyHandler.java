/*
 * Switches the trade detail list to its empty state when any message arrives on the given looper:
 * it updates the empty state, hides the header and shows the no-detail-data text.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.R;

class TradeDetailEmptyHandler extends Handler {
    final TradeDetailFragment fragment;

    TradeDetailEmptyHandler(TradeDetailFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        this.fragment.updateEmptyState();
        this.fragment.hideHeader();
        this.fragment.emptyView.setText(R.string.tas_no_detail_data);
        super.handleMessage(msg);
    }
}
