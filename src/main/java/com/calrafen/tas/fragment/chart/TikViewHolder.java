/*
 * Holds a tick row's time and price views; stored as the row's tag so reuse skips findViewById.
 */
package com.calrafen.tas.fragment.chart;

import android.widget.TextView;

public class TikViewHolder {
    public TextView timeView;
    public TextView priceView;

    public TikViewHolder(TikListAdapter tikListAdapter) {
        this.tikListAdapter = tikListAdapter;
    }

    final TikListAdapter tikListAdapter;
}
