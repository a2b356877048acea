/*
 * Passes ListView row clicks to the click listener stored on the owning MultipleListView, with the
 * same arguments. When no listener is set, clicks are dropped.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

import android.view.View;
import android.widget.AdapterView;

/*
* 设置点击事件
*
*/
class ItemClickForwarder implements AdapterView.OnItemClickListener {
	final MultipleListView listView;

	ItemClickForwarder(MultipleListView listView) {
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		// The field is read on each click, so a listener set after this forwarder was created
		// still takes effect.
		if (listView.onMultipleClickItemListener != null)
			listView.onMultipleClickItemListener.onMultipleClickItem(arg0, arg1, arg2, arg3);
	}
}
