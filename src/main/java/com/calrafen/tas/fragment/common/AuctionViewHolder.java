/*
 * Stores an auction row's label in the row's tag for reuse on recycling.
 */
package com.calrafen.tas.fragment.common;

import android.widget.TextView;

class AuctionViewHolder{

    TextView label;

    final AuctionAdapter adapter;

    AuctionViewHolder(AuctionAdapter adapter) {
        this.adapter = adapter;
    }
}
