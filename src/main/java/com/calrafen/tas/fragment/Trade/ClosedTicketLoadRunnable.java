/*
 * Fills the closed-ticket list and installs a new adapter over it.
 */
package com.calrafen.tas.fragment.Trade;

import com.calrafen.tas.view.adapter.ClosedTicketAdapter;

class ClosedTicketLoadRunnable implements Runnable {
    final ClosedTicketFragment fragment;

    ClosedTicketLoadRunnable(ClosedTicketFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // tickets is read only after this call, so what loadClosedList leaves in it decides
        // whether the refresh is cancelled and what the new adapter shows.
        this.fragment.ticketAdapter.loadClosedList(this.fragment.tickets);
        // An empty result never stops the refresh.
        if(this.fragment.tickets.size() > 0 && this.fragment.refresher != null) {
            this.fragment.refresher.cancelRefresh();
        }

        this.fragment.updateEmptyView();
        this.fragment.listView.setAdapter(new ClosedTicketAdapter(this.fragment.tickets));
    }
}
