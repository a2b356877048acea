/*
 * Dialog button listener that keeps a reference to InGlodFragment and takes no action in onClick,
 * so a press only closes the dialog through AlertDialog's own button handling.
 */
package com.calrafen.tas.fragment.accessGlod;

import android.content.DialogInterface;

class InGlodDialogDismissListener implements DialogInterface.OnClickListener {

    private final InGlodFragment fragment;

    InGlodDialogDismissListener(InGlodFragment inGlodFragment) {
        super();
        this.fragment = inGlodFragment;
    }

    public void onClick(DialogInterface paramDialogInterface,
                        int paramInt) {
    }
}
