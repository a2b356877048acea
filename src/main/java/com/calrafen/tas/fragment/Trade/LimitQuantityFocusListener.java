/*
 * Manages the take-profit field's focus: gaining focus calls fillTakeProfit(), and losing it with
 * the field empty writes "0" so the field is not left blank.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

class LimitQuantityFocusListener implements View.OnFocusChangeListener {
    final LimitClosedFragment fragment;

    LimitQuantityFocusListener(LimitClosedFragment limitClosedFragment) {
        this.fragment = limitClosedFragment;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            this.fragment.fillTakeProfit();
        } else if("".equals(this.fragment.takeProfitEdit.getText().toString())) {
            this.fragment.takeProfitEdit.setText("0");
        }

    }
}
