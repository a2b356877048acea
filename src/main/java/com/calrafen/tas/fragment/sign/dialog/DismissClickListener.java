/*
 * The cancel-button listener for DialogHelper's confirm dialogs; a click only dismisses the dialog
 * and leaves the confirm listener uncalled.
 */
package com.calrafen.tas.fragment.sign.dialog;

import android.content.DialogInterface;

class DismissClickListener
        implements android.content.DialogInterface.OnClickListener {

    final DialogHelper helper;

    DismissClickListener(DialogHelper dialoghelper) {
        super();
        helper = dialoghelper;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
