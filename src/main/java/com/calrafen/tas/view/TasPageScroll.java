/*
 * Vertical ScrollView that stops intercepting a touch gesture once the summed horizontal movement
 * exceeds the summed vertical movement, so horizontally scrolling children keep the gesture.
 */
package com.calrafen.tas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 水平滑动时不拦截触摸事件的ScrollView
 */
public class TasPageScroll extends ScrollView {

	public TasPageScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TasPageScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TasPageScroll(Context context) {
		super(context);
	}

	private float horizontalDistance;
	private float verticalDistance;
	private float lastX;
	private float lastY;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Totals reset at the start of each gesture, so earlier gestures never count.
			verticalDistance = 0;
			horizontalDistance = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();

			// 累计滑动距离
			horizontalDistance += Math.abs(currentX - lastX);
			// Moves of (dx 10, dy 4) then (dx 3, dy 8) give totals of 13 and 12, so the gesture is
			// left to the child.
			verticalDistance += Math.abs(currentY - lastY);

			lastX = currentX;
			lastY = currentY;

			// 判断是否拦截
			if (horizontalDistance > verticalDistance) {
				return false; // 如果子控件是左右水平滚动则不拦截
			}
		// A move where vertical movement dominates falls through here to the normal ScrollView
		// interception.
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
}
