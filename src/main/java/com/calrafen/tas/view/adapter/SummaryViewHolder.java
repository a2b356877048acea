/*
 * Holds the five views of one SummaryAdapter row, so a recycled row is rebound without new
 * lookups.
 */
package com.calrafen.tas.view.adapter;

import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

class SummaryViewHolder {
    TextView direction;
    ColorTextView profit;
    TextView averagePrice;
    TextView nowPrice;
    TextView goodsName;

    final SummaryAdapter owner;

    SummaryViewHolder(SummaryAdapter owner) {
        this.owner = owner;
    }
}
