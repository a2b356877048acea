/*
 * Row cache of the title and date TextViews, stored by NewsTitleAdapter as each row view's tag.
 */
package com.calrafen.tas.fragment.information;

import android.widget.TextView;

class NewsTitleHolder {
	
	NewsTitleHolder(NewsTitleAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView titleView;

	public TextView timeView;

	final NewsTitleAdapter adapter; 
}
