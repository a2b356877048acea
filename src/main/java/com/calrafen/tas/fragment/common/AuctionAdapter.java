/*
 * Shows each string of the auction popup's array as one row. The inflated row layout is itself the
 * label, so its root must be a TextView; each bind attaches a click listener that remembers the
 * row's position.
 */
package com.calrafen.tas.fragment.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

class AuctionAdapter extends BaseAdapter {

    String[] items;
    final AuctionPopup popup;
    private AuctionViewHolder holder = null;


    public AuctionAdapter(AuctionPopup auctionPopup, String[] items) {

        this.popup = auctionPopup;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            holder = new AuctionViewHolder(this);
            view = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity())
                    .inflate(R.layout.auctiono_pop_item, null);
            // The whole row view is cast to TextView; there is no child lookup.
            holder.label = (TextView) view;
            view.setTag(holder);
        } else {
            holder = (AuctionViewHolder) view.getTag();
        }
        holder.label.setText(getItem(i).toString());
        // A new listener per bind keeps the position current when rows are recycled.
        holder.label.setOnClickListener(new AuctionItemClickListener(this, i));
        return view;
    }
}
