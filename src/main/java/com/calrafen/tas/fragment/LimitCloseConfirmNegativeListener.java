/*
 * Dialog button listener for the limit-close confirmation: any click calls onEventBusDestroy on
 * the dialog's parent fragment, whatever dialog or button reported it.
 */
package com.calrafen.tas.fragment;

import android.content.DialogInterface;

class LimitCloseConfirmNegativeListener implements DialogInterface.OnClickListener {

    final LimitCloseConfirmDialogFragment fragment;

    LimitCloseConfirmNegativeListener(LimitCloseConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.parentFragment.onEventBusDestroy();
    }
}
