/*
 * Positive button of the stale-quote dialog raised by TimeoutCheckListener; it goes ahead and
 * closes the position through the fragment's confirmClose.
 */
package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;

class ConfirmCloseListener implements DialogInterface.OnClickListener{

    final TimeoutCheckListener owner;

    ConfirmCloseListener(TimeoutCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.confirmClose();
    }
}
