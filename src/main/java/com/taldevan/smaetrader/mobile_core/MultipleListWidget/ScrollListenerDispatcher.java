/*
 * Keeps an ordered list of scroll listeners and calls each non-null one with the new and old
 * offsets, in the order they were added. A listener added twice is called twice.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

import java.util.ArrayList;
import java.util.List;

public class ScrollListenerDispatcher {
	List listeners;

	public ScrollListenerDispatcher() {
		listeners = new ArrayList();
	}

	public void dispatchScrollChanged(int l, int t, int oldl, int oldt) {
		if (listeners == null || listeners.size() == 0)
			return;
		for (int i = 0; i < listeners.size(); i++) {
			if (listeners.get(i) != null) {
				ScrollChangeListener listenter = (ScrollChangeListener) listeners.get(i);
				listenter.onScrollChanged(l, t, oldl, oldt);
			}
		}
	}
	public void addListener(ScrollChangeListener listener) {
		listeners.add(listener);
	}
}
