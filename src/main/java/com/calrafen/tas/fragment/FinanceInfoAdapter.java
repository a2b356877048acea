/*
 * List adapter for FinanceFragment's by-time calendar that binds each InfoByTimeData to an
 * item_finance_list row. Declare time, countries, index name and the previous, forecast and actual
 * values are shown as text, and importance as a RatingBar. Like the by-type adapter, it holds a
 * shallow copy of the caller's list that only setItems refreshes, and it recycles rows through a
 * FinanceInfoViewHolder tag.
 */
package com.calrafen.tas.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.financeCalendar.data.InfoByTimeData;

import java.util.ArrayList;

class FinanceInfoAdapter extends BaseAdapter {

    final FinanceFragment fragment;

    private FinanceInfoViewHolder holder;
    private ArrayList items;

    public FinanceInfoAdapter(FinanceFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = (ArrayList) items.clone();
        System.gc();
    }

    /**
     * The list is copied before notifying, so the count and items the adapter reports stay fixed
     * even if the caller later changes its own list.
     */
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
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // A row is inflated only when the list offers no recycled view; otherwise the holder
            // saved in the tag supplies the views.
            holder = new FinanceInfoViewHolder(this);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_finance_list, null);
            holder.declareTime = (TextView) convertView.findViewById(R.id.finan_declaretime);
            holder.countries = (TextView) convertView.findViewById(R.id.finan_countries);
            holder.indexName = (TextView) convertView.findViewById(R.id.finan_indexname);
            holder.previous = (TextView) convertView.findViewById(R.id.finan_previous);
            holder.forecast = (TextView) convertView.findViewById(R.id.finan_forecast);
            holder.actual = (TextView) convertView.findViewById(R.id.finan_actual);
            holder.important = (RatingBar) convertView.findViewById(R.id.finan_important);
            convertView.setTag(holder);
        } else {
            holder = (FinanceInfoViewHolder) convertView.getTag();
        }

        holder.declareTime.setText(((InfoByTimeData) items.get(position)).getDeclareTime());
        holder.countries.setText(((InfoByTimeData) items.get(position)).getCountries());
        holder.declareTime.setText(((InfoByTimeData) items.get(position)).getDeclareTime());
        holder.indexName.setText(((InfoByTimeData) items.get(position)).getIndexName());
        holder.previous.setText(((InfoByTimeData) items.get(position)).getPrevious());
        holder.forecast.setText(((InfoByTimeData) items.get(position)).getForecast());
        holder.actual.setText(((InfoByTimeData) items.get(position)).getActual());
        // The importance string is parsed as a decimal, so "3" gives a rating of 3.0. A null
        // string or one that is not a number makes parseDouble throw.
        holder.important.setRating((float) Double.parseDouble(((InfoByTimeData) items.get(position)).getImportant()));

        return convertView;
    }
}
