/*
 * Dialog button listener with an empty click handler, for buttons that need nothing beyond the
 * dialog's own behavior.
 */
package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;

final class NoOpDialogClickListener
        implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
