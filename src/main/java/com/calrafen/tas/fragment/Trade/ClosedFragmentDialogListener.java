/*
 * Handles a dialog button by navigating back: through the trade fragment when it is on sub-tab 1,
 * else through the choices fragment's back button, else by popping both back stacks.
 */
package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;

class ClosedFragmentDialogListener implements DialogInterface.OnClickListener {
    final ClosedFragment fragment;

    ClosedFragmentDialogListener(ClosedFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        if(this.fragment.tradeFragment != null && this.fragment.tradeFragment.getSubTab() == 1) {
            this.fragment.tradeFragment.getActivity().getSupportFragmentManager().popBackStack();
            this.fragment.tradeFragment.setSubTab(0);
        } else if(this.fragment.choicesFragment != null) {
            this.fragment.choicesFragment.getBackButton().performClick();
        } else {
            // The child stack is popped synchronously before the activity's pop is queued.
            this.fragment.getChildFragmentManager().popBackStackImmediate();
            this.fragment.getActivity().getSupportFragmentManager().popBackStack();
        }

    }
}
