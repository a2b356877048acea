/*
 * Draws one outlined circle per adapter page and a filled circle that follows the ViewPager. The
 * pager's page callbacks update the current page and offset and invalidate the view, and onDraw
 * places the filled dot between the outlines by that fraction. The size comes from the page count,
 * which is read from the pager's adapter each time.
 */
package com.taldevan.smaetrader.mobile_core.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点翻页指示器: 每页一个圆点, 当前页实心并随滑动移动
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private int currentPage;
	private float pageOffset;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// The radius is 3dp and the outline is 1dp wide.
		radius = 3 * density;
		pagePaint.setStyle(Paint.Style.STROKE);
		pagePaint.setStrokeWidth(density);
		pagePaint.setColor(0xFFDDDDDD);
		fillPaint.setColor(0xFFFFFFFF);
	}

	@Override
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// Installs this view as the pager's only page-change listener, replacing any earlier one.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = pageCount();
		// The width fits count dots plus count-1 gaps of one diameter each. For example, 3 pages
		// at density 2 give r = 6 and 36 + 24 + 1 = 61 pixels, plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2 + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = pageCount();
		if (count == 0) {
			return;
		}
		float step = radius * 4;
		// Dot centers are one step of four radii apart, and the row is centered in the full view
		// width.
		float left = (getWidth() - (count - 1) * step) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, radius, pagePaint);
		}
		// Example: position 1 with offset 0.5 puts the filled dot halfway between the second and
		// third outlines.
		canvas.drawCircle(left + (currentPage + pageOffset) * step, cy, radius, fillPaint);
	}

	private int pageCount() {
		// With no pager or no adapter the count is 0, so nothing is drawn and the width shrinks to
		// the padding plus one pixel.
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		// During a drag, position is the page on the left and the offset is the fraction moved
		// toward the next page.
		pageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		pageOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
