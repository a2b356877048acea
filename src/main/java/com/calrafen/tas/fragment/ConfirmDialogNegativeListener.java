package com.calrafen.tas.fragment;

import android.content.DialogInterface;

/**
 * Calls onEventBusDestroy on the parent fragment; wired to the OK button, where the parent
 * places the order.
 */
class ConfirmDialogNegativeListener implements DialogInterface.OnClickListener {

    final ConfirmDialogFragment fragment;

    ConfirmDialogNegativeListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.parentFragment.onEventBusDestroy();
    }
}
