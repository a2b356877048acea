/*
 * Handles the date-range dialog's Cancel button with an empty onClick. Cancelling therefore only
 * closes the dialog, which AlertDialog does by default.
 */
package com.calrafen.tas.fragment.accessGlod.dialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final DateRangeDialog dialog;

    CancelListener(DateRangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
