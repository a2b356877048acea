/*
 * Puts the undo list into its empty state when any message arrives on the given looper, hiding the
 * header and showing the no-undo-data text.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.R;

class UndoEmptyHandler extends Handler {
    final UndoFragment fragment;

    UndoEmptyHandler(UndoFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        this.fragment.hideHeadView();
        this.fragment.emptyView.setText(R.string.tas_no_undo_data);
        super.handleMessage(msg);
    }
}
