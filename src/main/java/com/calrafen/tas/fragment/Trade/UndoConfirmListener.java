/*
 * Confirms cancelling the order with the given id, guarded by the global button state and the
 * account info.
 */
package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

class UndoConfirmListener implements DialogInterface.OnClickListener {
    final UndoFragment fragment;
    final String undoId;

    UndoConfirmListener(UndoFragment undoFragment, String str) {
        this.fragment = undoFragment;
        this.undoId = str;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The progress indicator is shown before any check, so it also appears when the request is
        // refused.
        this.fragment.showTradingProgress();
        if(GlobalApplication.getInstance().getButtonState().getState() == 1) {
            this.fragment.showDialog(this.fragment.getActivity(), R.string.prompt_str, R.string.tas_click_state);
        } else if(GlobalApplication.getInstance().getAccountInfo() == null) {
            Toast.makeText(this.fragment.getActivity(), R.string.tas_accounts_null, 0).show();
        } else {
            // State 1 is set before the call, so a second confirm made while it stays 1 only shows
            // the prompt.
            GlobalApplication.getInstance().getButtonState().setState(1);
            this.fragment.undoPresenter.cancelOrder(this.undoId);
        }

    }
}
