/*
 * Binds a list of banks to rows showing each item's toString text. It only displays; clicks are
 * handled on the ListView by BankItemClickListener. Rows are recycled through a BankViewHolder
 * kept in each view's tag.
 */
package com.calrafen.tas.fragment.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

import java.util.List;

class BankAdapter extends BaseAdapter {

    final BankChoicePopup popup;
    /**
     * Raw List, so any element type displays; BankItemClickListener later casts clicked items to
     * String.
     */
    private List items;
    private BankViewHolder holder = null;

    public BankAdapter(BankChoicePopup account_choice_popup, List bankcode) {
        this.popup = account_choice_popup;
        this.items = bankcode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // New rows inflate the layout and find banks_item once; recycled ones read the cached
        // holder.
        if (view == null) {
            holder = new BankViewHolder(this);
            view = LayoutInflater
                    .from(GlobalApplication.getInstance().getTradeActivity())
                    .inflate(R.layout.sign_banks_item, null, false);
            holder.label = (TextView) view.findViewById(R.id.banks_item);
            view.setTag(holder);
        } else {
            holder = (BankViewHolder) view.getTag();
        }
        holder.label.setText(getItem(i).toString());
        return view;
    }
}
