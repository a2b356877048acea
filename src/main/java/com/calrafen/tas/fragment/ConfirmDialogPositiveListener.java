package com.calrafen.tas.fragment;

import android.content.DialogInterface;

/**
 * The positive button calls onEventBusPaused on the parent fragment.
 */
class ConfirmDialogPositiveListener implements DialogInterface.OnClickListener {

    final ConfirmDialogFragment fragment;

    ConfirmDialogPositiveListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.parentFragment.onEventBusPaused();
    }
}
