/*
 * Feeds AnalyseAndTradeFragment's list with ExcMarSortItemData entries of two kinds: type 0 rows
 * and type 1 section headers, which isSectionViewType reports to the SectionAdapter host. The
 * adapter keeps the caller's list itself, not a copy, so changes to it appear once the list is
 * redrawn.
 */
package com.calrafen.tas.fragment.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.business.data.ExcMarSortItemData;
import com.taldevan.smaetrader.mobile_core.ctrl.SectionAdapter;

import java.util.ArrayList;

class SortItemAdapter extends BaseAdapter
        implements SectionAdapter {

    public SortItemAdapter(AnalyseAndTradeFragment fragment,
            ArrayList items) {
        super();
        this.fragment = fragment;
        this.items = items;
        init();
    }

    private void init() {
    }

    @Override
    public boolean isSectionViewType(int viewType) {
        // View type 1 (see getItemViewType) is the pinned section header.
        return viewType == 1;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so it must be 0 or 1 to fit the count
        // below.
        return ((ExcMarSortItemData) items.get(position)).getType();
    }

    /**
     * Two view types let the list recycle item rows only into item rows and headers only into
     * headers.
     */
    public int getViewTypeCount() {
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        holder = new SortItemHolder(this);
        View view;
        if (convertView == null) {
            if (((ExcMarSortItemData) items.get(position)).getType() == 0)
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.analys_trade_item, null);
            else
            if (((ExcMarSortItemData) items.get(position)).getType() == 1)
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.analys_trade_section, null);
            else
                view = convertView;
            // The inflated layout's root is used as the TextView itself, so both layouts must have
            // a TextView as their root.
            holder.text = (TextView) view;
            view.setTag(holder);
        } else {
            holder = (SortItemHolder) convertView.getTag();
            view = convertView;
        }
        // A null item name shows as empty text instead of the previous contents of a recycled row.
        holder.text.setText(((ExcMarSortItemData) items.get(position)).getItemName() != null ? ((ExcMarSortItemData) items.get(position)).getItemName() : "");
        return view;
    }

    private SortItemHolder holder;
    private ArrayList items;
    final AnalyseAndTradeFragment fragment;
}
