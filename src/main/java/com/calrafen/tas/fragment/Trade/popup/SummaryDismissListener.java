/*
 * Cancel-button handler for SummaryPopup; it dismisses the popup and calls no other listener.
 */
package com.calrafen.tas.fragment.Trade.popup;

import android.view.View;

class SummaryDismissListener implements View.OnClickListener{

    final SummaryPopup popup;

    SummaryDismissListener(SummaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
