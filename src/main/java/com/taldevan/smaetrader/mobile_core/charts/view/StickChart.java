/*
 * Draws a vertical bar chart over a scrollable window of ChartPoint sticks, each bar running
 * between the point's getY and getX values. Data given to setStickData waits in a pending list
 * until onDraw runs updateData. updateData swaps the data in, places the window, computes the
 * visible range and rebuilds both axis titles before GridChart draws and calls drawContent. The
 * window is the start index plus maxSticksNum sticks: drags shift the start, and pinches change
 * the count by three. Scrolls, pinches and the left axis margin are rebroadcast through
 * notifyChartEvent so linked charts can follow via onChartEvent.
 */
package com.taldevan.smaetrader.mobile_core.charts.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.taldevan.smaetrader.mobile_core.charts.entity.ChartPoint;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class StickChart extends GridChart {
	/**
	 * Range of the visible window, with maxValue the largest getX and minValue the smallest getY
	 * among visible sticks; drawSticks, formatValue and the Y titles all scale against it.
	 */
	protected double maxValue, minValue;
	private List stickData;
	/**
	 * Holds data from setStickData until syncStickData copies it into stickData, so the drawn list
	 * changes only at the start of a draw.
	 */
	private List pendingStickData;
	/**
	 * Number of sticks the window shows; getItemWidth divides the plot width by it.
	 */
	private int maxSticksNum;
	private int stickBorderColor = Color.RED;
	private int stickFillColor = Color.RED;
	private boolean dataChanged = false;
	
	public StickChart(Context context) {
		super(context);
	}

	public StickChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Runs when a linked chart reports its left margin. It adopts that margin only when its own
	 * widest Y title (text width plus 10 px) fits inside it and the value differs, so the widest
	 * margin among the charts wins while this chart's titles still fit.
	 */
	private void adjustAxisMargin(float notifyAxisMarginLeft) {
		if (isAutoAxisYWidth() && super.getAxisYTitles() != null) {

			int len = super.getAxisYTitles().size();
			float maxpixel = 0;
			Paint p = new Paint();
			p.setTextSize(super.getLatitudeFontSize());
			for (int i = 0; i < len; i++) {
				String s = (String) super.getAxisYTitles().get(i);
				float tmp = p.measureText(s) + 10;
				if (tmp > maxpixel)
					maxpixel = tmp;
			}
			if (maxpixel < notifyAxisMarginLeft
					&& notifyAxisMarginLeft != super.getAxisMarginLeft()) {
				super.setAxisMarginLeft(notifyAxisMarginLeft);
				super.invalidate();
			}
		}
	}

	private boolean scrollBy(float distanceX) {
		boolean needRefresh = false;
		// Converts pixels to whole bars: with 10 px bars a 24 px drag rounds to 2 and moves the
		// window two sticks forward, and less than half a bar moves nothing.
		int scrollBarCount = Math.round(distanceX / getItemWidth());
		if (scrollBarCount != 0) {
			int newStartIndex = getStartIndex() + scrollBarCount;
			// Forward scrolling stops where the window would pass the last stick; a negative
			// result is clamped to 0 below, so backward scrolling stops at the first stick.
			if (newStartIndex <= getStickData().size() - getMaxSticksNum()) {
				setStartIndex(newStartIndex);
				if (getStartIndex() < 0) {
					setStartIndex(0);
				}
				super.invalidate();
				needRefresh = true;
			}
		}
		return needRefresh;
	}

	private void adjustStartIndex() {
		// A negative start index triggers placement. With 100 sticks and a window of 40 the start
		// becomes 60, so the newest sticks show; with 30 or 40 sticks the window starts at 0 and
		// takes the data size; with no data nothing changes.
		if (this.getStartIndex() < 0) {
			int newStartIndex = getStickData().size() - this.maxSticksNum;
			if (newStartIndex > 0) {
				this.setStartIndex(newStartIndex);
			} else {
				if (getStickData().size() > 0) {
					this.setStartIndex(0);
					this.setMaxSticksNum(getStickData().size());
				}
			}
		}
	}

	@Override
	public int indexAt(Object xValue) {
		int sticksNum = this.maxSticksNum;
		// Maps the touch ratio across the window: 0.5 over 40 sticks gives slot 20, clamped to
		// 0..39, then offset by the start index, so a start of 60 yields 80.
		int index = (int) Math.floor(Float.valueOf(super.getAxisXRatio(xValue)) * sticksNum);
		
		if( index >= sticksNum )
			index = sticksNum - 1;
		else if( index < 0 )
			index = 0;
		
		index += getStartIndex();

		return index;
	}

	/**
	 * Order matters: data is swapped in before the start index and range are computed, and Y
	 * titles are built from the maxValue and minValue that updateMinMaxValues sets.
	 */
	protected void updateData() {
		syncStickData();
		adjustStartIndex();
		updateMinMaxValues();
		updateAxisYTitles();
		updateAxisXTitles();
	}

	// 0 为滑动，1 为缩放，2 为点击
	@Override
	public void onChartEvent(int eventId, GridChart source) {
		// Each case mirrors the source chart's action from the values it exposes: drag distance,
		// scale detector or click position.
		switch (eventId) {
		case 0:
			// Scroll first so the window matches, then take the source's margin and record it;
			// updateAxisYTitles compares its own widest title against that recorded margin.
			this.scrollBy(source.getTouchDistanceX());
			this.adjustAxisMargin(source.getAxisMarginLeft());

			this.setNotifyAxisMarginLeft(source.getAxisMarginLeft());
			break;
		case 1:
			this.applyScale(source.getScaleGestureDetector());
			super.invalidate();
			break;
		case 2:
			super.setClickPostX( source.getClickPostX() );
			super.setClickPostY( source.getClickPostY() );
			super.invalidate();
			break;
		default:
			break;
		}
	}

	@Override
	protected void drawContent(Canvas canvas) {
		super.drawContent(canvas);

		// 画图
		drawSticks(canvas);
	}

	@SuppressLint("NewApi")
	public boolean applyScale(ScaleGestureDetector scale) {
		boolean flag = false;
		// The 5-pixel dead band ignores tiny span changes. Closing the fingers calls zoomIn, which
		// adds sticks; spreading them calls zoomOut, which removes sticks.
		if (scale.getPreviousSpan() > scale.getCurrentSpan() + 5) {
			flag = zoomIn();
		} else if (scale.getPreviousSpan() < scale.getCurrentSpan() - 5) {
			flag = zoomOut();
		}
		return flag;
	}

	@Override
	public String getXLabel(Object xoffset) {
		int idx = indexAt(xoffset);
		// Labels with the ChartPoint's own index at the touched slot, not its list position.
		return String.valueOf(((ChartPoint) getStickData().get(idx)).getIndex());
	}

	protected void updateMinMaxValues() {
		if (getStickData() != null) {
			// Pulls the start back when the window would run past the end: 50 sticks, a window of
			// 40 and a start of 30 give a start of 10. When the data fits in the window the start
			// is left alone.
			int newStartIndex = getStickData().size() - maxSticksNum;
			if (getStartIndex() > newStartIndex && newStartIndex > 0) {
				setStartIndex(newStartIndex);
			}
			// With a negative start the loop body never runs and the previous range stays.
			for (int i = getStartIndex(); i >= 0 && i < getStickData().size() && i < getStartIndex() + maxSticksNum; i++) {
				ChartPoint stick = (ChartPoint) getStickData().get(i);
				if (i == getStartIndex()) {
					// The first visible stick seeds the range, so values from earlier draws do not
					// carry over.
					maxValue = stick.getX();
					minValue = stick.getY();
				} else {
					if (stick.getX() > maxValue) {
						maxValue = stick.getX();
					}
					if (stick.getY() < minValue) {
						minValue = stick.getY();
					}
				}
			}
		}
	}

	@Override
	protected float getItemShowWidth() {
		return getItemWidth() - 4;
	}

	@Override
	protected float getClickPosXOffset() {
		return getItemWidth() / 2;
	}
	
	protected void drawSticks(Canvas canvas) {
		float xStep = this.getItemWidth();
		float itemShowWidth = this.getItemShowWidth();
		// The shown width is 4 px less than the item width, leaving a 2 px gap on each side of
		// every bar.
		float gapStep = (xStep - itemShowWidth) / 2;
		// Starts at the left plus right margin and advances one item width per stick.
		float xBaseMargin = super.getAxisMarginLeft();
		xBaseMargin += super.getAxisMarginRight();

		Paint paint = new Paint();
		paint.setColor(this.stickFillColor);
		if (getStickData() != null) {
			int newStartIndex = getStickData().size() - maxSticksNum;
			if (getStartIndex() > newStartIndex && newStartIndex > 0) {
				setStartIndex(newStartIndex);
			}
			for (int i = getStartIndex(); i >= 0 && i < getStickData().size() && i < getStartIndex() + maxSticksNum; i++) {
				ChartPoint stick = (ChartPoint) getStickData().get(i);
				// Maps a value into a plot height of view height minus the bottom margin minus
				// twice the top margin, inverted so larger values sit higher. With range 10..20,
				// value 15, height 200, top 10 and bottom 20, the plot height is 160 and the
				// result is 0.5 × 160 + 10 = 90 px.
				float topY = (float) ((1 - ((stick.getX() - minValue) / (maxValue - minValue))) * (super.getHeight() - super.getAxisMarginBottom() - 2 * super.getAxisMarginTop()) + super.getAxisMarginTop());
				float bottomY = (float) ((1 - ((stick.getY() - minValue) / (maxValue - minValue))) * (super.getHeight() - super.getAxisMarginBottom() - 2 * super.getAxisMarginTop()) + super.getAxisMarginTop());
				float startX = xBaseMargin + gapStep;
				// 柱宽过小时画线代替矩形
				if (itemShowWidth > 0) {
					canvas.drawRect(startX, topY, startX + itemShowWidth, bottomY, paint);
				} else {
					canvas.drawLine(startX, topY, startX, bottomY, paint);
				}
				xBaseMargin += xStep;
			}
		}
	}

	@Override
	public String formatValue(Object yoffset) {
		// Reads the superclass result as a fraction of the value range and floors it: 0.25 over
		// 100..200 gives 125.
		int idx = (int) Math.floor(Float.valueOf(super.formatValue(yoffset)).floatValue() * (maxValue - minValue) + minValue);
		return String.valueOf(idx);
	}

	protected void updateAxisXTitles() {
		List titles = new ArrayList();

		if (this.getStickData() == null || this.getStickData().size() <= 0) {
			super.setAxisXTitles(titles);
			return;
		}

		// Titles fall every step sticks across the window, clamped to the last slot and only
		// inside the data; the last visible stick gets one extra title so the right edge is
		// labelled.
		float step = maxSticksNum / this.getLongitudeNum();
		for (int i = 0; i < this.getLongitudeNum(); i++) {
			int idx = (int) Math.floor(i * step);
			if (idx > maxSticksNum - 1) {
				idx = maxSticksNum - 1;
			}
			if (getStartIndex() + idx < getStickData().size() && getStartIndex() >= 0) {
				titles.add(String.valueOf((((ChartPoint) this.getStickData().get(idx + getStartIndex())).getIndex())));
			}
		}
		if (getStartIndex() + maxSticksNum - 1 < this.getStickData().size() && getStartIndex() >= 0) {
			titles.add(String.valueOf(((ChartPoint) this.getStickData().get(getStartIndex() + maxSticksNum - 1)).getIndex()));
		}
		super.setAxisXTitles(titles);
	}

	@Override
	protected boolean zoomOut() {
		// Removes three sticks per pinch only while more than ten are shown: 11 drops to 8, and 10
		// stays.
		if (maxSticksNum > 10) {
			maxSticksNum -= 3;
			return true;
		}
		return false;
	}

	@Override
	protected boolean zoomIn() {
		boolean flag = false;
		// Adds three sticks only while at least four more exist than are shown, and undoes it if
		// bars would become narrower than 1 px.
		if (maxSticksNum < getStickData().size() - 3) {
			int pre = maxSticksNum;
			maxSticksNum += 3;
			if (getItemWidth() < 1) {
				maxSticksNum = pre;
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

//	========================getter && setter=========================
	public int getMaxSticksNum() {
		return this.maxSticksNum;
	}	
	public double getMaxValue() {
		return this.maxValue;
	}
	public double getMinValue() {
		return this.minValue;
	}
	/**
	 * Unlike indexAt, this returns the slot within the visible window (0..maxSticksNum-1) without
	 * adding the start index.
	 */
	public int getSelectedIndex() {
		int index = 0;
		if( super.getTouchPoint() != null ) {
			index = (int) Math.floor(Float.valueOf(super.getAxisXRatio(Float.valueOf(super.getTouchPoint().x))) * maxSticksNum );
			if( index >= maxSticksNum )
				index = maxSticksNum - 1;
			else if(index < 0 )
				index = 0;
		}
		return index; 
	}
	public int getStickBorderColor() {
		return this.stickBorderColor;
	}
	public List getStickData() {
		// Created on first use, so zoomIn, scrollBy and the index lookups never get null.
		if (this.stickData == null) {
			this.stickData = new ArrayList();
		}
		return this.stickData;
	}
	@Override
	protected float getItemWidth() {
		// Plot width is the view width minus the left margin and twice the right margin, split
		// evenly: 500 px with margins 60 and 20 over 40 sticks gives 10 px per stick.
		return (float) (super.getWidth() - super.getAxisMarginLeft() - 2 * super.getAxisMarginRight()) / maxSticksNum;
	}
	public int getStickFillColor() {
		return this.stickFillColor;
	}

	protected void updateAxisYTitles() {
		List titles = new ArrayList();
		// Splits the range into getLatitudeNum steps and adds maxValue as a final title, one more
		// than the count: 0..100 with 4 lines gives 0, 25, 50, 75, 100.
		double step = (maxValue - minValue) * 10000 / this.getLatitudeNum() / 10000;
		for (int i = 0; i < this.getLatitudeNum(); i++) {
			double num = minValue + i * step;
			String s = this.getNumberFormat().format(num);
			// Left-pads with spaces to the superclass maximum title length so the titles align on
			// the right.
			int max = super.getAxisYMaxTitleLength();
			if (s.length() < max) {
				while (s.length() < max) {
					s = new String(" ") + s;
				}
			}
			titles.add(s);
		}
		String s = this.getNumberFormat().format(maxValue);
		int max = super.getAxisYMaxTitleLength();
		if (s.length() < max) {
			while (s.length() < max) {
				s = new String(" ") + s;
			}
		}
		titles.add(s);
		super.setAxisYTitles(titles);
		// 根据最宽的Y轴刻度文字调整左边距
		if (isAutoAxisYWidth()) {
			int len = super.getAxisYTitles().size();
			float maxpixel = 0;
			Paint p = new Paint();
			p.setTextSize(super.getLatitudeFontSize());
			for (int i = 0; i < len; i++) {
				String str = (String) super.getAxisYTitles().get(i);
				float tmp = p.measureText(str) + 10;
				if (tmp > maxpixel)
					maxpixel = tmp;
			}
			// A wider title raises this chart's margin and broadcasts event 0, so linked charts
			// can take the same margin through adjustAxisMargin.
			if (maxpixel > super.getNotifyAxisMarginLeft()) {
				super.setAxisMarginLeft(maxpixel);
				this.notifyChartEvent(0, this);
			}
		}
	}

	public void setMaxSticksNum(int maxSticksNum) {
		this.maxSticksNum = maxSticksNum;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public void setStickBorderColor(int stickBorderColor) {
		this.stickBorderColor = stickBorderColor;
	}

	/**
	 * Copies the list, so adding to or removing from the caller's list afterwards does not reach
	 * the chart; the swap waits for the next draw.
	 */
	public void setStickData(List stickData) {
		if (this.pendingStickData == null) {
			this.pendingStickData = new ArrayList();
		}
		this.pendingStickData.clear();
		this.pendingStickData.addAll(stickData);
		dataChanged = true;
	}
	public void syncStickData() {
		// Copies once per setStickData call; later redraws keep the current list.
		if( dataChanged  ) {
			dataChanged = false;
			if ( this.pendingStickData != null ) {
				if ( this.stickData == null ) {
					this.stickData = new ArrayList();
				}
				this.stickData.clear();
				this.stickData.addAll(pendingStickData);
			}
		}
	}

	public void setStickFillColor(int stickFillColor) {
		this.stickFillColor = stickFillColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Runs before super.onDraw so drawContent sees the new data, window and range.
		updateData();
		super.onDraw(canvas);
	}

	@Override
	public boolean onScale(ScaleGestureDetector scale) {
		// Returning false keeps ScaleGestureDetector from resetting its previous span, so small
		// pinch steps add up until they pass applyScale's 5-pixel band.
		if (applyScale(scale)) {
			this.invalidate();
			this.notifyChartEvent(1, this);
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		AppLog.debug( StickChart.class.getSimpleName(), "onScroll" );
		if (this.scrollBy(distanceX)) {
			// The distance is exposed to listeners only for the duration of notifyChartEvent, then
			// reset to 0.
			this.setTouchDistanceX(distanceX);
			this.notifyChartEvent(0, this);
			this.setTouchDistanceX(0);
		}
		// Returns true even when the window did not move.
		return true;
	}
}
