/*
 * Negative-button handler for the dialog whose confirm changes the login password. The click body
 * is empty, so cancelling changes nothing in the fragment.
 */
package com.calrafen.tas.fragment.Settings;

import android.content.DialogInterface;

class ExchangePasswordCancelListener implements DialogInterface.OnClickListener {
    final ExchangePasswordFragment fragment;
    ExchangePasswordCancelListener(ExchangePasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
