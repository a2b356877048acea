/*
 * Keeps one summary row's views and the type of its last bound item, so recycled rows skip view
 * lookups.
 */
package com.calrafen.tas.view.adapter;

import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;

class SummaryItemViewHolder {
	public int type;
	public TextView name;
	public TextView averagePrice;
	public TextView nowPrice;
	public ColorTextView profit;
	public TextView direction;
	final SummaryItemAdapter owner;

	SummaryItemViewHolder(SummaryItemAdapter owner) {
		this.owner = owner;
	}
}
