/*
 * When toggled on, copies the fragment's buy price text into the owner's productionText; when
 * toggled off, copies the sale price text instead.
 */
package com.calrafen.tas.trade.control;

import android.view.View;

import com.taldevan.smaetrader.mobile_core.callbacks.ViewToggleListener;

class PriceFocusListener implements ViewToggleListener {
    final OpenPanelController owner;

    PriceFocusListener(OpenPanelController owner) {
        this.owner = owner;
    }

    @Override
    public void onToggle(View view, boolean toggleOn) {
        if (toggleOn)
        	owner.productionText.setText(owner.fragment.buyValueView.getText().toString());
        else
        	owner.productionText.setText(owner.fragment.saleValueView.getText().toString());
    }
}
