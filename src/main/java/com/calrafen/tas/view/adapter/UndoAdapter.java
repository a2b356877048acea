/*
 * List adapter for pending orders. It keeps its own ArrayList of UndoItemData, so changes to the
 * caller's list show only after setItems(). The position-based accessors let the screen read an
 * order's type, numbers and open/close flag without going through getView. getView binds every
 * field of a row on each call.
 */
package com.calrafen.tas.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.UndoItemData;

import java.util.ArrayList;

/**
 * Shows pending (cancellable) orders, working on a shallow copy of the list it is given.
 */
public class UndoAdapter extends BaseAdapter {

    private ArrayList items;

    public UndoAdapter(ArrayList list) {
        // A null list throws NullPointerException here. The elements themselves are shared with
        // the caller.
        this.items = (ArrayList) list.clone();
    }

    public void setItems(ArrayList list) {
        this.items = (ArrayList) list.clone();
        // Tells the list to redraw from the new copy.
        notifyDataSetChanged();
    }

    private UndoItemData itemAt(int position) {
        // Every element must be an UndoItemData, or this cast throws.
        return (UndoItemData) items.get(position);
    }

    public int getItemType(int position) {
        return itemAt(position).getType();
    }

    /**
     * Reads the goods name from the row's displayed text, not from the data list.
     */
    public String getTitle(View view) {
        // The view must be a row built by getView, so that it holds tas_undo_name.
        return ((TextView) view.findViewById(R.id.tas_undo_name)).getText().toString();
    }

    /** The formatted order number shown in the row. */
    public String getLabel(int position) {
        return itemAt(position).getExchange_id();
    }

    /** The raw order id. */
    public String getHint(int position) {
        // Not the same getter as getLabel: getExchangeId rather than getExchange_id.
        return itemAt(position).getExchangeId();
    }

    /** "0" for an open order, "1" for a close order (only those can be modified). */
    public String getModifyState(int position) {
        return itemAt(position).getOpenClose();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when setItems changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated from the trade activity obtained from GlobalApplication, not from
            // the parent's context.
            convertView = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity())
                    .inflate(R.layout.undo_list_item, null);
        }
        // A recycled row keeps its old values, so every field and the text colour are set again on
        // each call.
        UndoItemData item = itemAt(position);
        ((ImageView) convertView.findViewById(R.id.tas_undo_left_img)).setImageResource(item.getLeft_img());
        ((TextView) convertView.findViewById(R.id.tas_undo_exchange_id)).setText(item.getExchange_id());
        ((TextView) convertView.findViewById(R.id.tas_undo_time)).setText(item.getUndo_time());
        ((TextView) convertView.findViewById(R.id.tas_undo_name)).setText(item.getUndo_name());
        ((TextView) convertView.findViewById(R.id.tas_undo_direction)).setText(item.getUndo_direction());
        ((TextView) convertView.findViewById(R.id.tas_undo_sale)).setText(item.getUndo_sale());
        TextView now = (TextView) convertView.findViewById(R.id.tas_undo_buy);
        now.setText(item.getUndo_buy());
        // The colour is set per row because a recycled TextView keeps the previous row's colour.
        now.setTextColor(item.getColor());
        ((TextView) convertView.findViewById(R.id.tas_undo_down)).setText(item.getUndo_down());
        ((TextView) convertView.findViewById(R.id.tas_undo_up)).setText(item.getUndo_up());
        ((TextView) convertView.findViewById(R.id.tas_undo_validity)).setText(item.getUndo_validity());
        return convertView;
    }
}
