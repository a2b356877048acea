/*
 * Closes the closed-ticket screen on click by popping the top entry of the hosting activity's back
 * stack.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

class ClosedTicketCloseListener implements View.OnClickListener {
    final ClosedTicketFragment fragment;

    ClosedTicketCloseListener(ClosedTicketFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
