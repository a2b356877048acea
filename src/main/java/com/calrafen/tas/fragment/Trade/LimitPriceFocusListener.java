/*
 * Manages the stop-loss field's focus: gaining focus calls fillStopLoss(), and losing it with the
 * field empty writes "0" so the field is not left blank.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

class LimitPriceFocusListener implements View.OnFocusChangeListener {
    final LimitClosedFragment fragment;

    LimitPriceFocusListener(LimitClosedFragment limitClosedFragment) {
        this.fragment = limitClosedFragment;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            this.fragment.fillStopLoss();
        } else if("".equals(this.fragment.stopLossEdit.getText().toString())) {
            this.fragment.stopLossEdit.setText("0");
        }

    }
}
