/*
 * Base class that turns indexed items into wheel rows. getItemView inflates a row or reuses one,
 * finds its text view and fills it from getItemText. The item count and the texts are left to
 * subclasses.
 */
package com.taldevan.smaetrader.mobile_core.ctrl.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文本适配器: 每项由 itemResource 布局生成, 文字写入 itemTextResource 所指的 TextView
 * (为 0 时布局本身就是 TextView)
 */
public abstract class WheelTextAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResource;
	protected int itemTextResource;

	protected WheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only rows built or rebound after this call use the new id.
	 */
	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public abstract int getItemCount();

	public View getItemView(int index, View convertView, ViewGroup parent) {
		// An out-of-range index yields no view rather than an exception.
		if (index < 0 || index >= getItemCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = inflater.inflate(itemResource, parent, false);
		}
		// With itemTextResource 0 the row itself must be a TextView, or the cast throws. A child
		// id that is not found leaves textView null, and the row is returned unchanged.
		TextView textView = (TextView) (itemTextResource == 0 ? convertView : convertView.findViewById(itemTextResource));
		if (textView != null) {
			CharSequence text = getItemText(index);
			textView.setText(text == null ? "" : text);
		}
		return convertView;
	}

	protected abstract CharSequence getItemText(int index);
}
