/*
 * Switches the closed-ticket list to its empty state when any message arrives on the given looper:
 * it updates the empty view, hides the header and shows the no-close-data text.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.R;

class ClosedTicketEmptyHandler extends Handler {
    final ClosedTicketFragment fragment;

    ClosedTicketEmptyHandler(ClosedTicketFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        this.fragment.updateEmptyView();
        this.fragment.hideHeader();
        this.fragment.emptyText.setText(R.string.tas_no_close_data);
        super.handleMessage(msg);
    }
}
