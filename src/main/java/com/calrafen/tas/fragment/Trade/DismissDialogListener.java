/*
 * Negative button of the stale-quote dialog: it only dismisses that dialog, so the position is not
 * closed.
 */
package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{

    final TimeoutCheckListener owner;

    DismissDialogListener(TimeoutCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
