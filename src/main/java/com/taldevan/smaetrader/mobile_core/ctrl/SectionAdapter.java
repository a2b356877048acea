package com.taldevan.smaetrader.mobile_core.ctrl;

import android.widget.ListAdapter;

/**
 * {@link PinnedSectionListView} 的适配器: 指出哪种视图类型是分组标题
 */
public interface SectionAdapter extends ListAdapter {

	/** viewType 为 getItemViewType 的返回值 */
	boolean isSectionViewType(int viewType);
}
