package com.calrafen.tas.fragment;

import android.content.DialogInterface;

/**
 * Calls onEventBusPaused on the parent fragment; wired to the Cancel button.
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
