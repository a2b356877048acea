/*
 * On a dialog button press, pops the activity back stack and resets the sub-tab to 0, but only
 * while the trade fragment is on sub-tab 1.
 */
package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;

class ClosedFragmentDismissListener implements DialogInterface.OnClickListener {
    final ClosedFragment fragment;

    ClosedFragmentDismissListener(ClosedFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        // tradeFragment must be set before this runs.
        if(this.fragment.tradeFragment.getSubTab() == 1) {
            this.fragment.tradeFragment.getActivity().getSupportFragmentManager().popBackStack();
            this.fragment.tradeFragment.setSubTab(0);
        }

    }
}
