/*
 * Cancel-button handler for OrderActionPopup that simply dismisses the popup without notifying the
 * caller's listener.
 */
package com.calrafen.tas.fragment.Trade.popup;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener{

    final OrderActionPopup popup;

    PopupDismissClickListener(OrderActionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
