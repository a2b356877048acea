/*
 * Callback receiving the new and previous horizontal and vertical scroll offsets.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

/**
 * 横向滚动变化的监听接口
 *
 */
public interface ScrollChangeListener {
	public abstract void onScrollChanged(int l, int t, int oldl, int oldt);
}
