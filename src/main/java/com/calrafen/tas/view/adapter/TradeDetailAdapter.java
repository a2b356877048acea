/*
 * Shows traded-detail rows from a caller-supplied list, each with exchange id, time, name,
 * coloured price, direction and poundage. getView inflates a row once, fills a
 * TradeDetailViewHolder through initViews and keeps it as the row tag. bindItem then writes the
 * item's values through the shared viewHolder field. setItems swaps in a shallow copy of a new
 * list and redraws.
 */
package com.calrafen.tas.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.TradedDetaileItemData;

import java.util.ArrayList;

// trade details list item
public class TradeDetailAdapter extends BaseAdapter {

	private ArrayList items;
	private TradeDetailViewHolder viewHolder;

	public TradeDetailAdapter(ArrayList list) {
		super();	
		// Cloning keeps later edits to the caller's list from changing the rows between redraws.
		this.items = (ArrayList) list.clone();
		System.gc();
	}

	/**
	 * Needs viewHolder set by getView for the row being drawn; the item's type is stored in the
	 * holder, not shown.
	 */
	private void bindItem(int position) {
		this.viewHolder.exchangeId.setText(((TradedDetaileItemData) items.get(position))
				.getDetails_exchange_id());
		this.viewHolder.time.setText(((TradedDetaileItemData) items.get(position)).getDetails_time());
		this.viewHolder.name.setText(((TradedDetaileItemData) items.get(position)).getDetails_name());
		this.viewHolder.price.setText(((TradedDetaileItemData) items.get(position))
				.getDetails_price());
		this.viewHolder.price.setTextColor(((TradedDetaileItemData) items.get(position)).getColor());
		this.viewHolder.direction.setText(((TradedDetaileItemData) items.get(position))
				.getDetails_direction());
		this.viewHolder.poundage.setText(((TradedDetaileItemData) items.get(position))
				.getDetails_poundage());
		this.viewHolder.type = ((TradedDetaileItemData) items.get(position)).getType();
	}

	private void initViews(View view) {
		this.viewHolder.exchangeId = (TextView) view.findViewById(R.id.tas_details_exchange_id);
		this.viewHolder.time = (TextView) view.findViewById(R.id.tas_details_time);
		this.viewHolder.name = (TextView) view.findViewById(R.id.tas_details_name);
		this.viewHolder.price = (TextView) view.findViewById(R.id.tas_details_price);
		this.viewHolder.direction = (TextView) view.findViewById(R.id.tas_details_direction);
		this.viewHolder.poundage = (TextView) view.findViewById(R.id.tas_details_poundage);
	}

	/**
	 * Replaces the rows with a shallow copy of list and redraws them.
	 */
	public void setItems(ArrayList list) {
		this.items = (ArrayList) list.clone();
		System.gc();
		notifyDataSetChanged();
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
		// Ids are positions, so they change when setItems reorders the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row gets a holder and view lookups; recycled rows reuse the holder from their
		// tag.
		if (convertView == null) {
			viewHolder = new TradeDetailViewHolder(TradeDetailAdapter.this);
			convertView = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity())
					.inflate(R.layout.trade_detaile_item, null);
			
			if (((TradedDetaileItemData) this.items.get(position)).getType() == 1) {
				
			} else if (((TradedDetaileItemData) this.items.get(position)).getType() == 2) {
				
			}
			initViews(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TradeDetailViewHolder) convertView.getTag();
		}
		bindItem(position);

		return convertView;
	}

}
