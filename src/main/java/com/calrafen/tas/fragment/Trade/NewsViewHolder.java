/*
 * Holds the three child views of a news row, so NewsAdapter can refill a recycled row without
 * looking them up again.
 */
package com.calrafen.tas.fragment.Trade;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder
{
    public TextView timeText;
    public TextView titleText;
    public ImageView imageView;
    final NewsAdapter adapter;

    NewsViewHolder(NewsAdapter param)
    {
        this.adapter = param;
    }
}
