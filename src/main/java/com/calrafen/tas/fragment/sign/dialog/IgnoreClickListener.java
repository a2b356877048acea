/*
 * The button listener for DialogHelper's single-button alerts; the empty body is enough because
 * AlertDialog dismisses itself after a button click.
 */
package com.calrafen.tas.fragment.sign.dialog;

import android.content.DialogInterface;

class IgnoreClickListener
        implements android.content.DialogInterface.OnClickListener {

    final DialogHelper helper;

    IgnoreClickListener(DialogHelper dialoghelper) {
        super();
        helper = dialoghelper;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
