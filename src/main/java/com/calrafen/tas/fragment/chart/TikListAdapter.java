/*
 * List adapter for the tick rows of ChartRightFragment. It keeps its own copy of the items: the
 * constructor and setItems clone the given list and then clear it, so the caller's list is emptied
 * and can be refilled. getView reuses rows through a TikViewHolder kept in the view tag.
 */
package com.calrafen.tas.fragment.chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.chart.data.ChartRightItemData;
import com.calrafen.tas.global.AppConfig;

import java.util.ArrayList;

/**
 * TIK列表的Adapter
 */
class TikListAdapter extends BaseAdapter {
    public TikListAdapter(ChartRightFragment rightFragment, ArrayList tiks) {
        this.rightFragment = rightFragment;
        tikItems = (ArrayList) tiks.clone();

        // Clearing after the copy hands the items over; the caller must not expect its list to
        // keep them.
        tiks.clear();
    }

    public ArrayList getItems() {
        return tikItems;
    }

    public void setItems(ArrayList items) {
        tikItems = (ArrayList) items.clone();

        items.clear();
        // Tells the list to rebind its rows against the new copy.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tikItems.size();
    }

    @Override
    public Object getItem(int location) {
        return tikItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new TikViewHolder(this);

            convertView = rightFragment.getActivity().getLayoutInflater().inflate(R.layout.chart_right_item, null);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tas_chart_time);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tas_chart_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TikViewHolder) convertView.getTag();
        }

        // 右侧Tik 数据绑定
        viewHolder.priceView.setText(((ChartRightItemData) tikItems.get(position)).getPrice());
        // Items must be ChartRightItemData; a color of 0 means none was set, so the color from
        // AppConfig.colorResId is used instead.
        viewHolder.priceView.setTextColor(((ChartRightItemData) tikItems.get(position)).getColor() == 0 ? rightFragment.getResources().getColor(AppConfig.colorResId) : ((ChartRightItemData) tikItems.get(position)).getColor());
        viewHolder.timeView.setText(((ChartRightItemData) tikItems.get(position)).getTime());

        return convertView;
    }

    private ArrayList tikItems;
    private TikViewHolder viewHolder;

    final ChartRightFragment rightFragment;
}
