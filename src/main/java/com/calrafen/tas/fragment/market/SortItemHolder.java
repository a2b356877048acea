/*
 * Holds the single text view of a sort row and is kept as that row's tag for reuse.
 */
package com.calrafen.tas.fragment.market;

import android.widget.TextView;

class SortItemHolder {
    final SortItemAdapter adapter;
    public TextView text;

    SortItemHolder(SortItemAdapter sortitemadapter) {
        super();
        this.adapter = sortitemadapter;

    }
}
