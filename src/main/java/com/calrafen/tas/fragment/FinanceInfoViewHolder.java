/*
 * Caches an item_finance_list row's six text views and its importance RatingBar so
 * FinanceInfoAdapter can rebind recycled rows; it also keeps the adapter that created it.
 */
package com.calrafen.tas.fragment;

import android.widget.RatingBar;
import android.widget.TextView;

class FinanceInfoViewHolder {

    public RatingBar important;

    public TextView declareTime;
    public TextView countries;
    public TextView indexName;
    public TextView previous;
    public TextView forecast;
    public TextView actual;

    final FinanceInfoAdapter adapter;


    FinanceInfoViewHolder(FinanceInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
