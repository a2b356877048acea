/*
 * Callback pair a list calls for its pull-to-refresh and load-more gestures.
 */
package com.taldevan.smaetrader.mobile_core.ctrl.refreshListView;

/**
 * 下拉刷新/上拉加载的回调
 */
public interface RefreshListener {

	void onRefresh();

	void onLoadMore();
}
