/*
 * Button handler for DialogHelper alerts. Its empty onClick leaves closing to the dismiss that
 * AlertDialog performs by default on a button press.
 */
package com.calrafen.tas.fragment.accessGlod.helper;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DialogHelper dialogHelper;
    DismissListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
