package com.calrafen.tas.fragment;

import android.content.DialogInterface;

/**
 * The negative button calls onEventBusDestroy on the parent fragment.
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
