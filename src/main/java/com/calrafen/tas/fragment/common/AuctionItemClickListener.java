/*
 * Looks up the clicked row's string by its stored position and passes it to the popup's listener,
 * if one is set; it does not dismiss the popup.
 */
package com.calrafen.tas.fragment.common;

import android.view.View;

class AuctionItemClickListener implements View.OnClickListener{

    final int position;
    final AuctionAdapter adapter;

    AuctionItemClickListener(AuctionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.popup.listener != null) {
            String selectedTime = adapter.items[position];
            adapter.popup.listener.onItemSelected(selectedTime);
        }
    }
}
