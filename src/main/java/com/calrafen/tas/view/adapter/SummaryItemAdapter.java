/*
 * Shows summary rows from a caller-supplied list of summary items, each with name, average price,
 * current price and colour, direction and profit. getView inflates a row once, fills a
 * SummaryItemViewHolder in initViews and stores it as the tag. bindItem then copies the item's
 * stored values through the shared viewHolder field, so it must follow getView. The index getters
 * give callers an item's name, goods code and buy/sell flag without touching views.
 */
package com.calrafen.tas.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.SummaryItemData;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

import java.util.ArrayList;

public class SummaryItemAdapter extends BaseAdapter {

	private ArrayList items;
	/**
	 * Read once from PreferenceStore in the constructor and applied to the profit view of each
	 * inflated row.
	 */
	private int changeTag = 0;
	private PreferenceStore settings;
	private SummaryItemViewHolder viewHolder;

	public SummaryItemAdapter(ArrayList list) {
		// Cloning keeps later edits to the caller's list from changing the rows between redraws.
		this.items = (ArrayList) list.clone();
		settings = new PreferenceStore();
		System.gc();
		changeTag = settings.getStatus();
	}

	/**
	 * Fills the holder that getView has just created, so viewHolder must be non-null here.
	 */
	private void initViews(View view) {
		this.viewHolder.name = (TextView) view.findViewById(R.id.tas_huizong_name);
		this.viewHolder.averagePrice = (TextView) view.findViewById(R.id.tas_huizong_average_price);
		this.viewHolder.nowPrice = (TextView) view.findViewById(R.id.tas_huizong_now);
		this.viewHolder.profit = (ColorTextView) view
				.findViewById(R.id.tas_huizong_profit);
		this.viewHolder.profit.setChangeTag(changeTag);
		this.viewHolder.direction = (TextView) view.findViewById(R.id.tas_huizong_direction);
	}

	private void bindItem(int position) {
		// The type is copied to the holder on every bind, so a recycled row always carries the
		// type of the item it currently shows.
		this.viewHolder.type = ((SummaryItemData) items.get(position)).getType();
		this.viewHolder.name.setText(((SummaryItemData) items.get(position)).getHuizong_name());
		this.viewHolder.averagePrice.setText(((SummaryItemData) items.get(position))
				.getHuizong_average_price());
		this.viewHolder.nowPrice.setText(((SummaryItemData) items.get(position)).getHuizong_now());
		this.viewHolder.nowPrice.setTextColor(((SummaryItemData) items.get(position)).getColor());
		this.viewHolder.direction.setText(((SummaryItemData) items.get(position))
				.getHuizong_direction());
		this.viewHolder.profit.setTextWithPlusMinus(((SummaryItemData) items.get(position))
				.getHuizong_profit());
	}

	public String getNameAt(int index) {
		return ((SummaryItemData) items.get(index)).getHuizong_name();
	}

	/**
	 * Replaces the rows with a shallow copy of list and redraws; the caller's list can change
	 * afterwards without affecting the rows.
	 */
	public void setItems(ArrayList list) {
		this.items = (ArrayList) list.clone();
		System.gc();
		notifyDataSetChanged();
	}

	public String getGoodsCodeAt(int index) {
		return ((SummaryItemData) items.get(index)).getGoodsCode();
	}

	public String getBuyOrSaleAt(int index) {
		return ((SummaryItemData) items.get(index)).getBuyOrSale();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows get a fresh holder and view lookups; recycled rows reuse the holder from their
		// tag.
		if (convertView == null) {
			viewHolder = new SummaryItemViewHolder(SummaryItemAdapter.this);
			convertView = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity())
					.inflate(R.layout.trade_summary_item, null);
			if (((SummaryItemData) this.items.get(position)).getType() == 1) {
				
			} else if (((SummaryItemData) this.items.get(position)).getType() == 2) {
			
			}
			initViews(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SummaryItemViewHolder) convertView.getTag();
		}
		bindItem(position);

		return convertView;
	}

}
