/*
 * Holds the views of one position row so bindItem can refill a recycled row without new lookups;
 * profit is a ColorTextView, and owner keeps the adapter that made the holder.
 */
package com.calrafen.tas.view.adapter;

import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

class PositionViewHolder {
    public TextView exchangeId;
    public TextView direction;
    public TextView name;
    public TextView openPrice;
    public TextView nowPrice;
    public ColorTextView profit;
    public TextView downPrice;
    public TextView upPrice;
    public TextView open;
    public TextView time;
    final PositionAdapter owner;

    PositionViewHolder(PositionAdapter owner) {
        this.owner = owner;
    }
}
