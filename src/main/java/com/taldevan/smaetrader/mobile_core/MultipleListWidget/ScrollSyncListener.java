/*
 * Makes one row's scroll view follow the header: each header scroll change smooth-scrolls the row
 * to the same x and y offsets.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

/**
 * 同步滚动监听类
 *
 */
class ScrollSyncListener implements ScrollChangeListener {
	final MultipleListAdapter adapter;
	MyHorizontalScrollView scrollView;

	public ScrollSyncListener(MultipleListAdapter listView, MyHorizontalScrollView scroll) {
		this.adapter = listView;
		this.scrollView = scroll;
	}

	// 同步列表项的滚动
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The scroll is animated, so the row reaches the header's offset slightly after the header
		// does.
		scrollView.smoothScrollTo(l, t);// 滚动
	}
}
