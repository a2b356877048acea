/*
 * Horizontal scroll view that reports each change of its scroll offset to every registered
 * ScrollChangeListener before running the default handling. The header's instance gets one
 * ScrollSyncListener for each row view the adapter creates, so scrolling the header reaches every
 * row. This class offers no way to remove a listener.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 这是一个横向滚动的自定义控件，包含ScrollChangeListener；在需要监听的View中只需addScrollListener即可
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
	ScrollListenerDispatcher scrollDispatcher = new ScrollListenerDispatcher();

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addScrollListener(ScrollChangeListener listener) {
		scrollDispatcher.addListener(listener);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Field initializers run only after the superclass constructor returns, so a callback
		// during construction would see null here.
		if (scrollDispatcher != null)
			scrollDispatcher.dispatchScrollChanged(l, t, oldl, oldt);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return super.onTouchEvent(e);
	}

}
