/*
 * Binds OutAccessQueryData records to rows of item_gold_check for CheckAccessFragment's list. The
 * adapter keeps its own copy of the records, which updateItems replaces before
 * notifyDataSetChanged redraws the list. getView reuses rows through a CheckAccessViewHolder kept
 * as the view tag. It asks the fragment to shorten the date, turn the type code into a label and
 * turn the status into text.
 */
package com.calrafen.tas.fragment.accessGlod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.message.tas.glodAccess.data.OutAccessQueryData;

import java.util.ArrayList;

/**
 * 查询出入金记录列表的适配器，复用 convertView 以优化性能，并绑定数据到各列显示。
 */
class CheckAccessAdapter extends BaseAdapter {

    /**
     * Raw list: getView casts each element to OutAccessQueryData, so an element of any other type
     * fails there with ClassCastException.
     */
    private ArrayList items;

    private CheckAccessViewHolder holder = null;

    private final CheckAccessFragment fragment;

    public CheckAccessAdapter(CheckAccessFragment checkAccessFragment, ArrayList list) {
        fragment = checkAccessFragment;
        // ArrayList.clone makes a shallow copy, so items added to or removed from the caller's
        // list do not reach the rows until updateItems is called.
        items = (ArrayList) list.clone();
        System.gc();
    }

    /**
     * 更新列表数据源并通知 UI 刷新
     */
    public void updateItems(ArrayList list) {
        items = (ArrayList) list.clone();
        System.gc();
        notifyDataSetChanged();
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
    public long getItemId(int position) {
        // Ids are positions, so an id is not tied to one record across updates.
        return position;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {
        // A new row inflates the layout once and caches its seven views in a holder set as the
        // row's tag; a recycled row takes that holder back from its tag.
        if (convertView == null) {
            holder = new CheckAccessViewHolder(this);
            convertView = LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.item_gold_check, null);
            holder.serialText = (TextView) convertView.findViewById(R.id.tas_gold_check_liushui);
            holder.bankText = (TextView) convertView.findViewById(R.id.tas_gold_check_bank);
            holder.feeText = (TextView) convertView.findViewById(R.id.tas_gold_check_free);
            holder.dateText = (TextView) convertView.findViewById(R.id.tas_gold_check_date);
            holder.typeText = (TextView) convertView.findViewById(R.id.tas_gold_check_type);
            holder.stateText = (TextView) convertView.findViewById(R.id.tas_gold_check_state);
            holder.actionButton = (Button) convertView.findViewById(R.id.btn_inout_gold);
            convertView.setTag(holder);
        } else {
            holder = (CheckAccessViewHolder) convertView.getTag();
        }
        holder.serialText.setText(((OutAccessQueryData)items.get(position)).getExchTicket());
        holder.bankText.setText(((OutAccessQueryData)items.get(position)).getCusBankName());
        holder.feeText.setText(((OutAccessQueryData)items.get(position)).getAmount());
        holder.dateText.setText(fragment.shortDate(((OutAccessQueryData)items.get(position)).getApplicationDate()));
        // getOutInType must hold a decimal integer; for example "1" passes 1 to getTypeName, while
        // other text throws NumberFormatException.
        holder.typeText.setText(fragment.getTypeName(Integer.parseInt(((OutAccessQueryData)items.get(position)).getOutInType())));
        // The button background follows the type label: a label equal to the tas_chu_gold string
        // gets the chu drawable, and any other label gets ru.
        if (fragment.getActivity().getString(R.string.tas_chu_gold).equals(fragment.getTypeName(Integer.parseInt(((OutAccessQueryData)items.get(position)).getOutInType())))) {
            holder.actionButton.setBackgroundResource(R.drawable.chu);
        } else {
            holder.actionButton.setBackgroundResource(R.drawable.ru);
        }
        holder.stateText.setText(fragment.getStatusText(((OutAccessQueryData)items.get(position)).getStatus()));
        return convertView;
    }
}
