/*
 * Dialog button listener for the limit-close confirmation: any click calls onEventBusPaused on the
 * dialog's parent fragment, without checking the dialog or button arguments.
 */
package com.calrafen.tas.fragment;

import android.content.DialogInterface;

class LimitCloseConfirmPositiveListener implements DialogInterface.OnClickListener {

    final LimitCloseConfirmDialogFragment fragment;

    LimitCloseConfirmPositiveListener(LimitCloseConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.parentFragment.onEventBusPaused();
    }
}
