/*
 * Leaves the to-close screen on confirm by popping the child back stack synchronously and then the
 * activity's back stack.
 */
package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;

class ToClosedFragmentConfirmListener implements DialogInterface.OnClickListener {
    final ToClosedFragment fragment;

    ToClosedFragmentConfirmListener(ToClosedFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            this.fragment.getChildFragmentManager().popBackStackImmediate();
            this.fragment.getActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            ;
        }

    }
}
