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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 图表基类: 画边框、经纬线与坐标文字, 记录触摸点画十字线, 把手势转成 onScroll/onScale,
 * 并把事件(0 滑动, 1 缩放, 2 点击)交给联动的图表的 handleEvent.<br>
 * 绘图区: 横向 axisMarginLeft+axisMarginRight 到 width-axisMarginRight,
 * 纵向 axisMarginTop 到 height-axisMarginBottom-axisMarginTop.
 */
public class GridChart extends View implements GestureDetector.OnGestureListener,
		ScaleGestureDetector.OnScaleGestureListener {

	private float axisMarginLeft = 42f;
	private float axisMarginRight = 3f;
	private float axisMarginTop = 5f;
	private float axisMarginBottom = 16f;
	private float notifyAxisMarginLeft;
	private boolean axisMarginAutoAdjust = true;
	private int latitudeNum = 4;
	private int longitudeNum = 3;
	private int latitudeFontSize = 12;
	private int axisYMaxTitleLength = 5;
	private List axisXTitles;
	private List axisYTitles;
	private final NumberFormat numberFormat = NumberFormat.getInstance();
	private PointF touchPoint;
	private float clickPostX;
	private float clickPostY;
	private float touchDistanceX;
	private int startIndex = -1;
	private final List<GridChart> linkedCharts = new ArrayList<GridChart>();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleGestureDetector;

	public GridChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GridChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		numberFormat.setGroupingUsed(false);
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMinimumFractionDigits(2);
		gestureDetector = new GestureDetector(context, this);
		scaleGestureDetector = new ScaleGestureDetector(context, this);
	}

	private float plotLeft() {
		return axisMarginLeft + axisMarginRight;
	}

	private float plotWidth() {
		return getWidth() - axisMarginLeft - 2 * axisMarginRight;
	}

	private float plotBottom() {
		return getHeight() - axisMarginBottom - axisMarginTop;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawChart(canvas);
		drawCross(canvas);
	}

	/** 边框、经纬线与坐标文字; 子类在其上画数据 */
	protected void drawChart(Canvas canvas) {
		Paint line = new Paint();
		line.setStyle(Paint.Style.STROKE);
		line.setColor(Color.RED);
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, line);
		canvas.drawLine(plotLeft(), plotBottom(), getWidth() - axisMarginRight, plotBottom(), line);
		canvas.drawLine(plotLeft(), axisMarginTop, plotLeft(), plotBottom(), line);
		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setColor(Color.GRAY);
		text.setTextSize(latitudeFontSize);
		line.setColor(Color.GRAY);
		line.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
		float yStep = (plotBottom() - axisMarginTop) / latitudeNum;
		for (int i = 0; i <= latitudeNum; i++) {
			float y = plotBottom() - i * yStep;
			if (i > 0) {
				canvas.drawLine(plotLeft(), y, getWidth() - axisMarginRight, y, line);
			}
			if (axisYTitles != null && i < axisYTitles.size()) {
				canvas.drawText(String.valueOf(axisYTitles.get(i)), 1f, Math.max(y, latitudeFontSize), text);
			}
		}
		float xStep = plotWidth() / longitudeNum;
		for (int i = 0; i <= longitudeNum; i++) {
			float x = plotLeft() + i * xStep;
			if (i > 0 && i < longitudeNum) {
				canvas.drawLine(x, axisMarginTop, x, plotBottom(), line);
			}
			if (axisXTitles != null && i < axisXTitles.size()) {
				String title = String.valueOf(axisXTitles.get(i));
				float w = text.measureText(title);
				canvas.drawText(title, Math.max(0f, i == 0 ? x : x - w / 2), plotBottom() + latitudeFontSize + 2, text);
			}
		}
	}

	/** 触摸点(或联动图表的点击位置)上的十字线与坐标文字 */
	private void drawCross(Canvas canvas) {
		float x = touchPoint != null ? touchPoint.x : clickPostX;
		if (x <= 0) {
			return;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.CYAN);
		paint.setTextSize(latitudeFontSize);
		canvas.drawLine(x, axisMarginTop, x, plotBottom(), paint);
		canvas.drawText(formatXLabel(Float.valueOf(x)), x, plotBottom() + latitudeFontSize + 2, paint);
		if (clickPostY > 0) {
			float y = Math.max(axisMarginTop, Math.min(clickPostY, plotBottom()));
			canvas.drawLine(plotLeft(), y, getWidth() - axisMarginRight, y, paint);
			canvas.drawText(formatYLabel(Float.valueOf(y)), 1f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleGestureDetector.onTouchEvent(event);
		if (!scaleGestureDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		if (event.getPointerCount() == 1) {
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
				touchPoint = new PointF(event.getX(), event.getY());
				clickPostX = event.getX();
				clickPostY = event.getY();
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				touchPoint = null;
				clickPostX = 0;
				clickPostY = 0;
			}
			invalidate();
			notifyEvent(2, this);
		}
		return true;
	}

	/** 联动: 本图表的事件同样交给 chart */
	public void linkChart(GridChart chart) {
		if (chart != null && chart != this && !linkedCharts.contains(chart)) {
			linkedCharts.add(chart);
		}
	}

	protected void notifyEvent(int eventId, GridChart source) {
		for (GridChart chart : linkedCharts) {
			chart.handleEvent(eventId, source);
		}
	}

	/** 联动图表的事件: 0 滑动, 1 缩放, 2 点击; 基类只跟随点击位置 */
	public void handleEvent(int eventId, GridChart source) {
		if (eventId == 2) {
			clickPostX = source.getClickPostX();
			clickPostY = source.getClickPostY();
			invalidate();
		}
	}

	/** X 坐标在绘图区宽度上的比例(0..1) */
	public String getAxisXRatio(Object x) {
		float width = plotWidth();
		return width <= 0 ? "0" : String.valueOf((Float.parseFloat(String.valueOf(x)) - plotLeft()) / width);
	}

	public int indexOfX(Object x) {
		int count = (int) (plotWidth() / getItemWidth());
		int index = (int) Math.floor(Float.parseFloat(getAxisXRatio(x)) * count);
		return Math.max(0, Math.min(index, count - 1)) + Math.max(startIndex, 0);
	}

	public String formatXLabel(Object x) {
		return getAxisXRatio(x);
	}

	/** Y 坐标在绘图区高度上的比例, 底部 0, 顶部 1 */
	public String formatYLabel(Object y) {
		float height = plotBottom() - axisMarginTop;
		return height <= 0 ? "0" : String.valueOf(1f - (Float.parseFloat(String.valueOf(y)) - axisMarginTop) / height);
	}

	protected float getItemWidth() {
		return plotWidth();
	}

	protected float getItemShowWidth() {
		return getItemWidth();
	}

	protected float getClickPosXOffset() {
		return getItemWidth() / 2;
	}

	protected boolean zoomIn() {
		return false;
	}

	protected boolean zoomOut() {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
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
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	public boolean isAxisMarginAutoAdjust() {
		return axisMarginAutoAdjust;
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

	public float getAxisMarginTop() {
		return axisMarginTop;
	}

	public float getAxisMarginBottom() {
		return axisMarginBottom;
	}

	public float getNotifyAxisMarginLeft() {
		return notifyAxisMarginLeft;
	}

	public void setNotifyAxisMarginLeft(float notifyAxisMarginLeft) {
		this.notifyAxisMarginLeft = notifyAxisMarginLeft;
	}

	public List getAxisYTitles() {
		return axisYTitles;
	}

	public void setAxisYTitles(List axisYTitles) {
		this.axisYTitles = axisYTitles;
	}

	public void setAxisXTitles(List axisXTitles) {
		this.axisXTitles = axisXTitles;
	}

	public int getAxisYMaxTitleLength() {
		return axisYMaxTitleLength;
	}

	public int getLatitudeFontSize() {
		return latitudeFontSize;
	}

	public int getLatitudeNum() {
		return latitudeNum;
	}

	public int getLongitudeNum() {
		return longitudeNum;
	}

	public NumberFormat getNumberFormat() {
		return numberFormat;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public PointF getTouchPoint() {
		return touchPoint;
	}

	public float getClickPostX() {
		return clickPostX;
	}

	public void setClickPostX(float clickPostX) {
		this.clickPostX = clickPostX;
	}

	public float getClickPostY() {
		return clickPostY;
	}

	public void setClickPostY(float clickPostY) {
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
}
