/*
 * Negative-button handler for the dialog whose confirm changes the TA password. The click body is
 * empty, so cancelling changes nothing in the fragment.
 */
package com.calrafen.tas.fragment.Settings;

import android.content.DialogInterface;

class FundPasswordCancelListener implements DialogInterface.OnClickListener {
    final FundPasswordFragment fragment;
    FundPasswordCancelListener(FundPasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
