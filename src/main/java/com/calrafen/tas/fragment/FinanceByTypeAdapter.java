/*
 * List adapter that shows FinanceFragment's by-type calendar entries, each ByTypeInfoData drawn as
 * area, time and event text in an item_finan_type row. It keeps a shallow copy of the list given
 * to the constructor or setItems, so later changes to the caller's list stay invisible until
 * setItems is called again, which also notifies the attached list. Rows are recycled through a
 * FinanceByTypeViewHolder stored as the row view's tag.
 */
package com.calrafen.tas.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.financeCalendar.data.ByTypeInfoData;

import java.util.ArrayList;

class FinanceByTypeAdapter extends BaseAdapter {

    final FinanceFragment fragment;

    /**
     * Holds whichever row was bound last; getView reassigns it on every call, so it carries no
     * state from one row to the next.
     */
    private FinanceByTypeViewHolder holder;
    private ArrayList items;

    public FinanceByTypeAdapter(FinanceFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = (ArrayList) items.clone();
        System.gc();
    }

    public void setItems(ArrayList items) {
        this.items = (ArrayList) items.clone();
        System.gc();
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an entry across setItems.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            holder = new FinanceByTypeViewHolder(fragment);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_finan_type, null);
            holder.area = (TextView) convertView.findViewById(R.id.item_area);
            holder.time = (TextView) convertView.findViewById(R.id.item_type_time);
            holder.event = (TextView) convertView.findViewById(R.id.item_type_event);
            convertView.setTag(holder);
        } else {
            holder = (FinanceByTypeViewHolder) convertView.getTag();
        }

        holder.time.setText(((ByTypeInfoData) items.get(position)).getTime());
        holder.area.setText(((ByTypeInfoData) items.get(position)).getArea());
        holder.event.setText(((ByTypeInfoData) items.get(position)).getEvent());

        return convertView;
    }
}
