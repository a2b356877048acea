/*
 * Per-row cache of the title view and cell container. The adapter stores it as the row view's tag
 * and reads it back when the row is recycled.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 缓存行内的view，避免每次都调用findViewById
 *
 */
class ViewHolder {
	final MultipleListAdapter adapter;
	TextView titleView;// 标题
	LinearLayout container;// 子view，各个区域，各列数据
	ViewHolder(MultipleListAdapter adapter) {
		this.adapter = adapter;
	}
}
