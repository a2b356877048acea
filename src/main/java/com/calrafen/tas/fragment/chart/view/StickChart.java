package com.calrafen.tas.fragment.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calrafen.tas.fragment.chart.model.ChartStick;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart on the GridChart grid. It shows maxSticksNum sticks from the start index onward, each
 * stick running from its high at the top down to its low. New data waits in pendingStickData
 * until updateData, which onDraw runs first.
 */
public class StickChart extends GridChart {
	protected double maxValue, minValue;
	private List stickData;
	private List pendingStickData;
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

	/** Takes a linked chart's left margin when it is wider than this chart's widest Y title. */
	private void adjustAxisMargin(float notifyAxisMarginLeft) {
		if (isAutoAxisYWidth() && super.getAxisYTitles() != null) {
			float maxpixel = measureYTitles();
			if (maxpixel < notifyAxisMarginLeft && notifyAxisMarginLeft != super.getAxisMarginLeft()) {
				super.setAxisMarginLeft(notifyAxisMarginLeft);
				super.invalidate();
			}
		}
	}

	private float measureYTitles() {
		float maxpixel = 0;
		Paint p = new Paint();
		p.setTextSize(super.getLatitudeFontSize());
		for (int i = 0; i < super.getAxisYTitles().size(); i++) {
			float tmp = p.measureText((String) super.getAxisYTitles().get(i)) + 10;
			if (tmp > maxpixel)
				maxpixel = tmp;
		}
		return maxpixel;
	}

	/** Moves the window by whole sticks; true only when it moved. */
	private boolean scrollBy(float distanceX) {
		int scrollBarCount = Math.round(distanceX / getItemWidth());
		if (scrollBarCount != 0) {
			int newStartIndex = getStartIndex() + scrollBarCount;
			if (newStartIndex <= getStickData().size() - getMaxSticksNum()) {
				setStartIndex(newStartIndex);
				if (getStartIndex() < 0) {
					setStartIndex(0);
				}
				super.invalidate();
				return true;
			}
		}
		return false;
	}

	/** A negative start index shows the newest sticks; short data shrinks the window. */
	private void adjustStartIndex() {
		if (this.getStartIndex() < 0) {
			int newStartIndex = getStickData().size() - this.maxSticksNum;
			if (newStartIndex > 0) {
				this.setStartIndex(newStartIndex);
			} else if (getStickData().size() > 0) {
				this.setStartIndex(0);
				this.setMaxSticksNum(getStickData().size());
			}
		}
	}

	@Override
	public int indexAt(Object xValue) {
		int index = (int) Math.floor(Float.valueOf(super.getAxisXRatio(xValue)) * maxSticksNum);
		if (index >= maxSticksNum)
			index = maxSticksNum - 1;
		else if (index < 0)
			index = 0;
		return index + getStartIndex();
	}

	/** Sync data, place the window, compute the range, then the titles. */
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
		switch (eventId) {
		case 0:
			this.scrollBy(source.getTouchDistanceX());
			this.adjustAxisMargin(source.getAxisMarginLeft());
			this.setNotifyAxisMarginLeft(source.getAxisMarginLeft());
			break;
		case 1:
			this.applyScale(source.getScaleGestureDetector());
			super.invalidate();
			break;
		case 2:
			super.setClickPostX(source.getClickPostX());
			super.invalidate();
			break;
		default:
			break;
		}
	}

	@Override
	protected void drawContent(Canvas canvas) {
		super.drawContent(canvas);
		drawSticks(canvas);
	}

	private boolean applyScale(ScaleGestureDetector scale) {
		if (scale.getPreviousSpan() > scale.getCurrentSpan() + 5) {
			return zoomIn();
		} else if (scale.getPreviousSpan() < scale.getCurrentSpan() - 5) {
			return zoomOut();
		}
		return false;
	}

	@Override
	public String getXLabel(Object xoffset) {
		int idx = indexAt(xoffset);
		if (idx < 0 || idx >= getStickData().size()) {
			return "";
		}
		return String.valueOf(((ChartStick) getStickData().get(idx)).getDate());
	}

	/** Range of the visible sticks: highest high and lowest low. */
	protected void updateMinMaxValues() {
		int newStartIndex = getStickData().size() - maxSticksNum;
		if (getStartIndex() > newStartIndex && newStartIndex > 0) {
			setStartIndex(newStartIndex);
		}
		for (int i = getStartIndex(); i >= 0 && i < getStickData().size() && i < getStartIndex() + maxSticksNum; i++) {
			ChartStick stick = (ChartStick) getStickData().get(i);
			if (i == getStartIndex()) {
				maxValue = stick.getHigh();
				minValue = stick.getLow();
			} else {
				if (stick.getHigh() > maxValue) {
					maxValue = stick.getHigh();
				}
				if (stick.getLow() < minValue) {
					minValue = stick.getLow();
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
		float x = super.getAxisMarginLeft() + super.getAxisMarginRight() + (xStep - itemShowWidth) / 2;
		float height = getHeight() - super.getAxisMarginBottom() - 2 * super.getAxisMarginTop();
		Paint paint = new Paint();
		paint.setColor(this.stickFillColor);
		for (int i = getStartIndex(); i >= 0 && i < getStickData().size() && i < getStartIndex() + maxSticksNum; i++) {
			ChartStick stick = (ChartStick) getStickData().get(i);
			float topY = (float) ((1 - (stick.getHigh() - minValue) / (maxValue - minValue)) * height + super.getAxisMarginTop());
			float bottomY = (float) ((1 - (stick.getLow() - minValue) / (maxValue - minValue)) * height + super.getAxisMarginTop());
			if (xStep >= 2) {
				canvas.drawRect(x, topY, x + itemShowWidth, bottomY, paint);
			} else {
				canvas.drawLine(x, topY, x, bottomY, paint);
			}
			x += xStep;
		}
	}

	@Override
	public String formatValue(Object yoffset) {
		double value = Float.valueOf(super.formatValue(yoffset)).floatValue() * (maxValue - minValue) + minValue;
		return getNumberFormat().format(value);
	}

	protected void updateAxisXTitles() {
		List titles = new ArrayList();
		if (getStickData().size() > 0 && getStartIndex() >= 0) {
			float step = (float) maxSticksNum / this.getLongitudeNum();
			for (int i = 0; i < this.getLongitudeNum(); i++) {
				int idx = Math.min((int) Math.floor(i * step), maxSticksNum - 1);
				if (getStartIndex() + idx < getStickData().size()) {
					titles.add(String.valueOf(((ChartStick) getStickData().get(idx + getStartIndex())).getDate()));
				}
			}
			if (getStartIndex() + maxSticksNum - 1 < getStickData().size()) {
				titles.add(String.valueOf(((ChartStick) getStickData().get(getStartIndex() + maxSticksNum - 1)).getDate()));
			}
		}
		super.setAxisXTitles(titles);
	}

	protected void updateAxisYTitles() {
		List titles = new ArrayList();
		double step = (maxValue - minValue) / this.getLatitudeNum();
		for (int i = 0; i <= this.getLatitudeNum(); i++) {
			String s = this.getNumberFormat().format(i == this.getLatitudeNum() ? maxValue : minValue + i * step);
			while (s.length() < super.getAxisYMaxTitleLength()) {
				s = " " + s;
			}
			titles.add(s);
		}
		super.setAxisYTitles(titles);
		// 根据最宽的Y轴刻度文字调整左边距
		if (isAutoAxisYWidth()) {
			float maxpixel = measureYTitles();
			if (maxpixel > super.getNotifyAxisMarginLeft()) {
				super.setAxisMarginLeft(maxpixel);
				this.notifyChartEvent(0, this);
			}
		}
	}

	@Override
	protected boolean zoomOut() {
		if (maxSticksNum > 10) {
			maxSticksNum -= 3;
			return true;
		}
		return false;
	}

	@Override
	protected boolean zoomIn() {
		if (maxSticksNum < getStickData().size() - 3) {
			int pre = maxSticksNum;
			maxSticksNum += 3;
			if (getItemWidth() < 1) {
				maxSticksNum = pre;
				return false;
			}
			return true;
		}
		return false;
	}

	public int getMaxSticksNum() {
		return this.maxSticksNum;
	}

	public void setMaxSticksNum(int maxSticksNum) {
		this.maxSticksNum = maxSticksNum;
	}

	public double getMaxValue() {
		return this.maxValue;
	}

	public double getMinValue() {
		return this.minValue;
	}

	public List getStickData() {
		if (this.stickData == null) {
			this.stickData = new ArrayList();
		}
		return this.stickData;
	}

	@Override
	protected float getItemWidth() {
		return (float) (super.getWidth() - super.getAxisMarginLeft() - 2 * super.getAxisMarginRight()) / maxSticksNum;
	}

	/** Copies the caller's list; it is drawn from the next updateData. */
	public void setStickData(List stickData) {
		if (this.pendingStickData == null) {
			this.pendingStickData = new ArrayList();
		}
		this.pendingStickData.clear();
		this.pendingStickData.addAll(stickData);
		dataChanged = true;
	}

	private void syncStickData() {
		if (dataChanged) {
			dataChanged = false;
			getStickData().clear();
			getStickData().addAll(pendingStickData);
		}
	}

	public void setStickBorderColor(int stickBorderColor) {
		this.stickBorderColor = stickBorderColor;
	}

	public void setStickFillColor(int stickFillColor) {
		this.stickFillColor = stickFillColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		updateData();
		super.onDraw(canvas);
	}

	@Override
	public boolean onScale(ScaleGestureDetector scale) {
		if (applyScale(scale)) {
			this.invalidate();
			this.notifyChartEvent(1, this);
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		AppLog.debug(StickChart.class.getSimpleName(), "onScroll");
		if (this.scrollBy(distanceX)) {
			this.setTouchDistanceX(distanceX);
			this.notifyChartEvent(0, this);
			this.setTouchDistanceX(0);
		}
		return true;
	}
}
