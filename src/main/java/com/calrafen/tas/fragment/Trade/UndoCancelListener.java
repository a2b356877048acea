/*
 * Handles the undo dialog's cancel button without taking any action of its own.
 */
package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;

class UndoCancelListener implements DialogInterface.OnClickListener {
    final UndoFragment fragment;

    UndoCancelListener(UndoFragment undoFragment) {
        this.fragment = undoFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
