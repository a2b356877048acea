/*
 * Callback for a tapped row, receiving the same four arguments as AdapterView's item click.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

import android.view.View;
import android.widget.AdapterView;

public interface OnMultipleClickItemListener {
	public abstract void onMultipleClickItem(AdapterView arg0, View arg1, int arg2, long arg3);
}
