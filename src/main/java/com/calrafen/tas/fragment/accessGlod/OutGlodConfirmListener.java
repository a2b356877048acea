/*
 * Positive-button listener for OutGlodFragment's tip dialog; onClick takes no action, so a press
 * only closes the dialog through AlertDialog's button handling.
 */
package com.calrafen.tas.fragment.accessGlod;

import android.content.DialogInterface;

class OutGlodConfirmListener implements DialogInterface.OnClickListener
{

    private final OutGlodFragment fragment;

    OutGlodConfirmListener(OutGlodFragment outGlodFragment)
    {
        super();
        this.fragment = outGlodFragment;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
