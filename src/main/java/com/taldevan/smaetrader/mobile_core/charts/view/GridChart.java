/*
 * Draws a chart frame in layers: onDraw paints the border and both axes, then drawGrid, then the
 * subclass hook drawContent, then drawCross so the cross-hair stays on top. All geometry comes
 * from the four margins through plotLeft, plotWidth, plotBottom and plotHeight, and the label
 * methods turn pixel positions back into 0..1 ratios. Touches update touchPoint and clickPostX,
 * redraw, and push event 2 to every linked chart. Zoom, scroll and item width are hooks whose base
 * versions do nothing or treat the whole plot as one item.
 */
package com.taldevan.smaetrader.mobile_core.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.taldevan.smaetrader.mobile_core.charts.listeners.ChartSelectionListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the charts: draws border, axes, latitude/longitude grid and their titles, tracks the
 * touch point for the cross-hair, turns gestures into onScroll/onScale and passes events on to
 * linked charts (0 pan, 1 zoom, 2 click) and touches to its ChartSelectionListener (2 down/move,
 * 3 up). The plot runs from axisMarginLeft+axisMarginRight to width-axisMarginRight and from
 * axisMarginTop to height-axisMarginBottom-axisMarginTop.
 */
public class GridChart extends View implements GestureDetector.OnGestureListener,
		ScaleGestureDetector.OnScaleGestureListener {

	private int axisXColor = Color.RED;
	private int axisYColor = Color.RED;
	private int borderColor = Color.RED;
	private int latitudeColor = Color.GRAY;
	private int longitudeColor = Color.GRAY;
	private int latitudeFontColor = Color.GRAY;
	private int longitudeFontColor = Color.GRAY;
	private int latitudeFontSize = 12;
	private int longitudeFontSize = 12;
	/**
	 * Number of horizontal bands: 4 gives 5 positions, from the X axis up to the top edge.
	 */
	private int latitudeNum = 4;
	private int longitudeNum = 3;
	/**
	 * Pixel margins. The right margin is counted on both sides of the plot (see plotLeft).
	 */
	private float axisMarginLeft = 42f;
	private float axisMarginRight = 3f;
	private float axisMarginTop = 5f;
	private float axisMarginBottom = 16f;
	private float notifyAxisMarginLeft = 0f;
	private boolean displayAxisXTitle = true;
	private boolean displayAxisYTitle = true;
	private boolean displayLatitude = true;
	private boolean displayLongitude = true;
	private boolean dashLatitude = true;
	private boolean displayCrossXOnTouch = true;
	private boolean displayCrossYOnTouch = true;
	private boolean enableCrossOnTouch = true;
	private boolean autoAxisYWidth = true;
	private int axisYMaxTitleLength = 5;
	private List axisXTitles;
	private List axisYTitles;
	private NumberFormat numberFormat;
	/**
	 * Set only while one finger is down and enableCrossOnTouch holds. drawCross draws the full
	 * cross and its labels only when this is non-null.
	 */
	private PointF touchPoint;
	/**
	 * Last touch x, or the x copied from a linked chart. A value of 0 means no cross-hair.
	 */
	private float clickPostX = 0f;
	private float clickPostY = 0f;
	private float touchDistanceX = 0f;
	/**
	 * Negative means no offset; indexAt adds it only when it is 0 or more.
	 */
	private int startIndex = -1;
	private String tasLastPrice;
	private List<GridChart> linkedCharts = new ArrayList<GridChart>();
	private ChartSelectionListener onGridClickListener;
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleGestureDetector;

	public GridChart(Context context) {
		super(context);
		init(context);
	}

	public GridChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GridChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Created before setDecimalNum, which writes into it. Grouping is off, so large values
		// print without thousands separators.
		numberFormat = NumberFormat.getInstance();
		numberFormat.setGroupingUsed(false);
		setDecimalNum(2);
		gestureDetector = new GestureDetector(context, this);
		scaleGestureDetector = new ScaleGestureDetector(context, this);
	}

	/**
	 * Example with width 300 and the default margins: plotLeft is 45 and plotWidth is 300-42-6 =
	 * 252, so the plot ends at 297, which is width minus axisMarginRight.
	 */
	private float plotLeft() {
		return axisMarginLeft + axisMarginRight;
	}

	private float plotWidth() {
		return getWidth() - axisMarginLeft - 2 * axisMarginRight;
	}

	/**
	 * With height 200, plotBottom is 200-16-5 = 179 and plotHeight is 200-16-10 = 174, so the plot
	 * spans y 5 to 179.
	 */
	private float plotBottom() {
		return getHeight() - axisMarginBottom - axisMarginTop;
	}

	private float plotHeight() {
		return getHeight() - axisMarginBottom - 2 * axisMarginTop;
	}

	private static float toFloat(Object value) {
		return Float.parseFloat(String.valueOf(value));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(borderColor);
		// Ends at width-1 and height-1 so that the right and bottom strokes fall inside the view.
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
		paint.setColor(axisXColor);
		canvas.drawLine(plotLeft(), plotBottom(), getWidth() - axisMarginRight, plotBottom(), paint);
		paint.setColor(axisYColor);
		canvas.drawLine(plotLeft(), axisMarginTop, plotLeft(), plotBottom(), paint);
		// Order matters: the content covers the grid, and the cross-hair covers both.
		drawGrid(canvas);
		drawContent(canvas);
		drawCross(canvas);
	}

	/** Latitude and longitude lines with the axis titles. */
	protected void drawGrid(Canvas canvas) {
		Paint line = new Paint();
		Paint text = new Paint();
		text.setAntiAlias(true);
		if (latitudeNum > 0) {
			// With plotHeight 174 and 4 bands the step is 43.5, giving lines at y 179, 135.5, 92,
			// 48.5 and 5.
			float step = plotHeight() / latitudeNum;
			line.setColor(latitudeColor);
			line.setStyle(Paint.Style.STROKE);
			if (dashLatitude) {
				line.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
			}
			text.setColor(latitudeFontColor);
			text.setTextSize(latitudeFontSize);
			for (int i = 0; i <= latitudeNum; i++) {
				float y = plotBottom() - i * step;
				if (displayLatitude && i > 0) {
					canvas.drawLine(plotLeft(), y, getWidth() - axisMarginRight, y, line);
				}
				if (displayAxisYTitle && axisYTitles != null && i < axisYTitles.size()) {
					// Titles above the axis drop half a font size to sit near their line. The max
					// keeps the top title's baseline low enough not to be clipped.
					float ty = i == 0 ? y : y + latitudeFontSize / 2f;
					canvas.drawText(String.valueOf(axisYTitles.get(i)), 1f, Math.max(ty, latitudeFontSize), text);
				}
			}
		}
		if (longitudeNum > 0) {
			float step = plotWidth() / longitudeNum;
			// The same Paint was dashed for the latitude lines, so the effect is cleared here.
			line.setPathEffect(null);
			line.setColor(longitudeColor);
			text.setColor(longitudeFontColor);
			text.setTextSize(longitudeFontSize);
			for (int i = 0; i <= longitudeNum; i++) {
				float x = plotLeft() + i * step;
				// Only interior lines are drawn: the first would sit on the Y axis and the last on
				// the plot's right edge.
				if (displayLongitude && i > 0 && i < longitudeNum) {
					canvas.drawLine(x, axisMarginTop, x, plotBottom(), line);
				}
				if (displayAxisXTitle && axisXTitles != null && i < axisXTitles.size()) {
					String title = String.valueOf(axisXTitles.get(i));
					float w = text.measureText(title);
					// The first title starts at its line, the last ends at it, and the others are
					// centered. For example, a 40 px title at x 171 starts at 151.
					float tx = i == 0 ? x : (i == longitudeNum ? x - w : x - w / 2);
					canvas.drawText(title, Math.max(tx, 0f), plotBottom() + longitudeFontSize + 2, text);
				}
			}
		}
	}

	/** Chart content; drawn after the grid. */
	protected void drawContent(Canvas canvas) {
	}

	/** Cross-hair at the touch point (or, from a linked chart, at clickPostX). */
	private void drawCross(Canvas canvas) {
		if (!displayCrossXOnTouch && !displayCrossYOnTouch) {
			return;
		}
		// A finger on this chart wins over a position copied from a linked chart. After ACTION_UP
		// both are 0, so nothing is drawn.
		float x = touchPoint != null ? touchPoint.x : clickPostX;
		if (x <= 0) {
			return;
		}
		Paint paint = new Paint();
		paint.setColor(Color.CYAN);
		Paint text = new Paint();
		text.setAntiAlias(true);
		text.setColor(Color.CYAN);
		text.setTextSize(latitudeFontSize);
		if (displayCrossXOnTouch) {
			canvas.drawLine(x, axisMarginTop, x, plotBottom(), paint);
			// Linked charts show only the vertical line, without a label.
			if (touchPoint != null && displayAxisXTitle) {
				String label = getXLabel(Float.valueOf(x));
				// The label is centered on x, then held between 0 and the width minus its own
				// width so it never leaves the view.
				canvas.drawText(label, Math.max(0f, Math.min(x - text.measureText(label) / 2,
						getWidth() - text.measureText(label))), plotBottom() + latitudeFontSize + 2, text);
			}
		}
		if (displayCrossYOnTouch && touchPoint != null && enableCrossOnTouch) {
			// The horizontal line is clamped into the plot, so dragging above or below it still
			// draws at the edge.
			float y = Math.max(axisMarginTop, Math.min(touchPoint.y, plotBottom()));
			canvas.drawLine(plotLeft(), y, getWidth() - axisMarginRight, y, paint);
			canvas.drawText(formatValue(Float.valueOf(y)), 1f, y, text);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event, but the gesture detector is skipped while a pinch
		// runs so that no scroll fires mid-zoom.
		scaleGestureDetector.onTouchEvent(event);
		if (!scaleGestureDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// Multi-finger events leave the cross where the last single-finger touch put it.
		if (enableCrossOnTouch && event.getPointerCount() == 1) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				touchPoint = new PointF(event.getX(), event.getY());
				clickPostX = event.getX();
				clickPostY = event.getY();
				invalidate();
				// Linked charts get event 2 on up as well. They copy clickPostX, which is then 0,
				// and so clear their own line.
				notifyChartEvent(2, this);
				if (onGridClickListener != null) {
					onGridClickListener.onChartSelected(2, this);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchPoint = null;
				clickPostX = 0f;
				clickPostY = 0f;
				invalidate();
				notifyChartEvent(2, this);
				if (onGridClickListener != null) {
					onGridClickListener.onChartSelected(3, this);
				}
				break;
			}
		}
		// Always consumed so that the following MOVE and UP events reach this view.
		return true;
	}

	/** Event from a linked chart: 0 pan, 1 zoom, 2 click; the base only follows the click. */
	public void onChartEvent(int event, GridChart grid) {
		if (event == 2) {
			// The pixel x is copied as is, so the lines match only when both charts share the same
			// width and margins.
			clickPostX = grid.getClickPostX();
			invalidate();
		}
	}

	public void linkChart(GridChart chart) {
		// Ignores null, this chart and duplicates. Call it on both charts for a two-way link.
		if (chart != null && chart != this && !linkedCharts.contains(chart)) {
			linkedCharts.add(chart);
		}
	}

	protected void notifyChartEvent(int event, GridChart grid) {
		for (GridChart chart : linkedCharts) {
			chart.onChartEvent(event, grid);
		}
	}

	public void setOnGridClickListener(ChartSelectionListener listener) {
		this.onGridClickListener = listener;
	}

	/** X position as a ratio (0..1) of the plot width. */
	public String getAxisXRatio(Object x) {
		// With plotLeft 45 and width 252, x 171 gives 0.5. Points outside the plot give values
		// below 0 or above 1.
		float width = plotWidth();
		if (width <= 0) {
			return "0";
		}
		return String.valueOf((toFloat(x) - plotLeft()) / width);
	}

	/** Y position as a ratio of the plot height, 0 at the bottom and 1 at the top. */
	public String getPriceLabel(Object y) {
		float height = plotHeight();
		if (height <= 0) {
			return "0";
		}
		// Measured from the top margin and flipped: with top 5 and height 174, y 92 gives 1 -
		// 87/174 = 0.5.
		return String.valueOf(1f - (toFloat(y) - axisMarginTop) / height);
	}

	public String formatValue(Object y) {
		return getPriceLabel(y);
	}

	protected String getTimeLabel(Object x) {
		return getAxisXRatio(x);
	}

	public String getXLabel(Object x) {
		return getTimeLabel(x);
	}

	public int indexAt(Object x) {
		// Number of items across the plot. The base item width equals plotWidth, so the count is 1
		// unless a subclass narrows the items.
		float count = plotWidth() / getItemWidth();
		// With 20 items, x at ratio 0.5 gives floor(10) = 10. Negatives clamp to 0, startIndex is
		// added when set, and the result is not capped at the last item.
		int index = (int) Math.floor(Float.valueOf(getAxisXRatio(x)) * count);
		return Math.max(index, 0) + Math.max(getStartIndex(), 0);
	}

	public int getIndexAt(Object x) {
		return indexAt(x);
	}

	protected boolean zoomIn() {
		return false;
	}

	protected boolean zoomOut() {
		return false;
	}

	protected float getItemWidth() {
		// Hook for subclasses; the base treats the whole plot as one item.
		return plotWidth();
	}

	protected float getItemShowWidth() {
		return getItemWidth();
	}

	protected float getClickPosXOffset() {
		// Half an item: the offset from an item's left edge to its center.
		return getItemWidth() / 2;
	}

	// ------------------------------------------------------------------ gestures

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true on down lets GestureDetector go on to report scroll and fling.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// The base reports the scroll as unhandled and leaves touchDistanceX and startIndex
		// unchanged.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returns true so that ScaleGestureDetector keeps delivering onScale for this pinch.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	// ------------------------------------------------------------------ getters & setters

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public float getAxisMarginLeft() {
		return axisMarginLeft;
	}

	public void setAxisMarginLeft(float axisMarginLeft) {
		this.axisMarginLeft = axisMarginLeft;
	}

	public float getAxisMarginRight() {
		return axisMarginRight;
	}

	public void setAxisMarginRight(float axisMarginRight) {
		this.axisMarginRight = axisMarginRight;
	}

	public float getAxisMarginTop() {
		return axisMarginTop;
	}

	public void setAxisMarginTop(float axisMarginTop) {
		this.axisMarginTop = axisMarginTop;
	}

	public float getAxisMarginBottom() {
		return axisMarginBottom;
	}

	public void setAxisMarginBottom(float axisMarginBottom) {
		this.axisMarginBottom = axisMarginBottom;
	}

	public float getNotifyAxisMarginLeft() {
		return notifyAxisMarginLeft;
	}

	public void setNotifyAxisMarginLeft(float notifyAxisMarginLeft) {
		this.notifyAxisMarginLeft = notifyAxisMarginLeft;
	}

	public void setAxisXTitles(List axisXTitles) {
		this.axisXTitles = axisXTitles;
	}

	public List getAxisYTitles() {
		return axisYTitles;
	}

	public void setAxisYTitles(List axisYTitles) {
		this.axisYTitles = axisYTitles;
	}

	public int getAxisYMaxTitleLength() {
		return axisYMaxTitleLength;
	}

	public boolean isDisplayAxisYTitle() {
		return displayAxisYTitle;
	}

	public void setDisplayAxisYTitle(boolean displayAxisYTitle) {
		this.displayAxisYTitle = displayAxisYTitle;
	}

	public void setDisplayAxisXTitle(boolean displayAxisXTitle) {
		this.displayAxisXTitle = displayAxisXTitle;
	}

	public boolean isAutoAxisYWidth() {
		return autoAxisYWidth;
	}

	public int getLatitudeNum() {
		return latitudeNum;
	}

	public void setLatitudeNum(int latitudeNum) {
		this.latitudeNum = latitudeNum;
	}

	public int getLongitudeNum() {
		return longitudeNum;
	}

	public void setLongitudeNum(int longitudeNum) {
		this.longitudeNum = longitudeNum;
	}

	public int getLatitudeFontSize() {
		return latitudeFontSize;
	}

	public void setLatitudeFontSize(int latitudeFontSize) {
		this.latitudeFontSize = latitudeFontSize;
	}

	public void setLongitudeFontSize(int longitudeFontSize) {
		this.longitudeFontSize = longitudeFontSize;
	}

	public void setDashLatitude(boolean dashLatitude) {
		this.dashLatitude = dashLatitude;
	}

	public NumberFormat getNumberFormat() {
		return numberFormat;
	}

	public void setDecimalNum(int decimalNum) {
		// Min and max are both set, so with 2 digits, 3 prints as 3.00 and 3.14159 as 3.14.
		numberFormat.setMinimumFractionDigits(decimalNum);
		numberFormat.setMaximumFractionDigits(decimalNum);
	}

	public PointF getTouchPoint() {
		return touchPoint;
	}

	public float getClickPostX() {
		return clickPostX;
	}

	protected void setClickPostX(float clickPostX) {
		this.clickPostX = clickPostX;
	}

	public float getClickPostY() {
		return clickPostY;
	}

	protected void setClickPostY(float clickPostY) {
		this.clickPostY = clickPostY;
	}

	public float getTouchDistanceX() {
		return touchDistanceX;
	}

	public void setTouchDistanceX(float touchDistanceX) {
		this.touchDistanceX = touchDistanceX;
	}

	public ScaleGestureDetector getScaleGestureDetector() {
		return scaleGestureDetector;
	}

	public void setTasLastPrice(String tasLastPrice) {
		this.tasLastPrice = tasLastPrice;
	}

	public void setAxisXColor(int axisXColor) {
		this.axisXColor = axisXColor;
	}

	public void setAxisYColor(int axisYColor) {
		this.axisYColor = axisYColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setLatitudeColor(int latitudeColor) {
		this.latitudeColor = latitudeColor;
	}

	public void setLongitudeColor(int longitudeColor) {
		this.longitudeColor = longitudeColor;
	}

	public void setLatitudeFontColor(int latitudeFontColor) {
		this.latitudeFontColor = latitudeFontColor;
	}

	public void setLongitudeFontColor(int longitudeFontColor) {
		this.longitudeFontColor = longitudeFontColor;
	}

	public void setDisplayLatitude(boolean displayLatitude) {
		this.displayLatitude = displayLatitude;
	}

	public void setDisplayLongitude(boolean displayLongitude) {
		this.displayLongitude = displayLongitude;
	}

	public void setDisplayCrossXOnTouch(boolean displayCrossXOnTouch) {
		this.displayCrossXOnTouch = displayCrossXOnTouch;
	}

	public void setDisplayCrossYOnTouch(boolean displayCrossYOnTouch) {
		this.displayCrossYOnTouch = displayCrossYOnTouch;
	}

	public void setEnableCrossOnTouch(boolean enableCrossOnTouch) {
		this.enableCrossOnTouch = enableCrossOnTouch;
	}
}
