/*
 * Button listener for the result dialog shown by ToClosedFragment2. Its onClick has an empty body,
 * so the button adds no action of its own.
 */
package com.calrafen.tas.fragment.market;

import android.content.DialogInterface;

class DialogCancelListener
        implements android.content.DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
    }
    final ToClosedFragment2 fragment;

    DialogCancelListener(ToClosedFragment2 toclosedfragment2) {
        super();
        this.fragment = toclosedfragment2;
    }
}
