/*
 * Keeps one trade-detail row's six text views and its item's type, so a recycled row is rebound
 * without lookups.
 */
package com.calrafen.tas.view.adapter;

import android.widget.TextView;

class TradeDetailViewHolder {
	public int type;
	public TextView exchangeId;
	public TextView direction;
	public TextView name;
	public TextView price;
	public TextView poundage;
	public TextView time;

	final TradeDetailAdapter owner;

	TradeDetailViewHolder(TradeDetailAdapter owner) {
		this.owner = owner;
	}
}
