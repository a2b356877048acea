/*
 * A ViewPager that takes no part in touch handling. Both touch hooks return false, so swipes never
 * turn the page.
 */
package com.taldevan.smaetrader.mobile_core.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不响应滑动的 ViewPager: 只由按钮或标签调用 setCurrentItem 翻页
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false never claims the gesture, so child views and parents keep their touches.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The pager never starts a drag, so pages change only through setCurrentItem.
		return false;
	}
}
