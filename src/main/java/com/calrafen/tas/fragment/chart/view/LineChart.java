/*
 * Draws one or more LineSeries as connected polylines over the grid from GridChart, showing a
 * window of maxPointNum points that begins at startIndex. New series are staged with setLineData
 * and copied into displayData by syncLineData. That copy is the first step of updateData, which
 * onDraw runs on every frame before the parent draws. Scroll and pinch gestures shift startIndex
 * or change maxPointNum by 3, then report the change through notifyChartEvent, and onChartEvent
 * applies the same moves when another GridChart reports them. addPriceValue rebuilds the Y-axis
 * titles around a latest price and widens the left margin so they fit.
 */
package com.calrafen.tas.fragment.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calrafen.tas.fragment.chart.model.LineSeries;
import com.taldevan.smaetrader.mobile_core.charts.view.GridChart;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends GridChart {
	private List displayData;//要显示的数据
	private double maxValue;//最大值
	private double minValue;//最小值
	/**
	 * Number of points in the visible window; zoomIn and zoomOut change it in steps of 3.
	 */
	private int maxPointNum;//最大点数
	/**
	 * Index of the first visible point; a negative value makes adjustStartIndex move the window to
	 * the end of the data.
	 */
	private int startIndex = 0;//起始点
	private List lineData;//线状图所需数据
	/**
	 * Set by setLineData and cleared by syncLineData, so the staged list is copied into
	 * displayData at most once per change.
	 */
	private boolean dataDirty = false;//数据是否被更改
	private String lastPrice;//最新的价格
	/**
	 * Highest point index drawLines will reach; with the default 0 no segment is drawn until
	 * setDatasNum raises it.
	 */
	private int datasNum;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	public LineChart(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
	}

	/**
	 * Y轴数字长度调整边距
	 *
	 * @param dvalue
	 */
	private void adjustAxisMarginLeft(float dvalue) {
		// Widest own Y title plus 10px padding is compared with the incoming margin, which is
		// adopted only if the titles fit inside it and it differs, e.g. widest 40+10=50 and dvalue
		// 60 gives a margin of 60.
		if (isDisplayAxisYTitle()) {
			float f = 0f;
			int size = getAxisYTitles().size();
			Paint paint = new Paint();
			paint.setTextSize(getLatitudeFontSize());
			for (int i = 0; i < size; i++) {
				float paramString = paint.measureText((String) getAxisYTitles().get(i)) + 10f;
				f = paramString <= f ? f : paramString;
			}

			if (f < dvalue && dvalue != getAxisMarginLeft()) {
				setAxisMarginLeft(dvalue);
				invalidate();
			}
		}
	}

	/**
	 * 滑动图表
	 *
	 * @param dx x方向移动距离
	 */
	private boolean scrollByPixels(float dx) {
		// Pixels become whole points, e.g. dx 25 with 10px items rounds 2.5 up to 3; a positive dx
		// moves the window toward later points.
		int itemOffset = Math.round(dx / getItemWidth());
		int temp = getSize();
		if (itemOffset != 0) {
			int newStart = itemOffset + getStartIndex();
			// A move that would run past the last full window is ignored, while a negative start
			// is clamped to 0 below; true is returned whenever the offset is nonzero, even if the
			// start did not change.
			if (newStart <= temp - getMaxPointNum()) {
				setStartIndex(newStart);
			}

			if (getStartIndex() < 0)
				setStartIndex(0);
			invalidate();
			return true;
		}
		return false;

	}

	/** 数据点个数 */
	private int getSize() {
		// Only the first series counts, and it yields 0 when that series is hidden, so a hidden
		// first series blocks scrolling and window placement.
		if (displayData != null && displayData.size() > 0) {
			LineSeries tempSeries = (LineSeries) displayData.get(0);
			if (tempSeries == null || !tempSeries.isVisible()) {
				return 0;
			} else {
				List tempListData = tempSeries.getPoints();
				if (tempListData != null) {
					return tempListData.size();
				}
			}
		}
		return 0;
	}

	/** 调整显示的点位数 */
	private void adjustStartIndex() {
		int size = getSize();
		// Runs only for a negative start, e.g. 100 points with a 30-point window start at 70,
		// while 20 points start at 0 and shrink the window to 20.
		if (startIndex < 0 && size > 0) {
			int pos = size - maxPointNum;
			if (pos > 0) {
				setStartIndex(pos);
			} else {
				setStartIndex(0);
				setMaxPointNum(size);
			}
		}
	}

	/** 索引位置计算 */
	@Override
	public int getIndexAt(Object arg) {
		// The parent's axis ratio is scaled to a window slot and clamped to 0..maxPointNum-1, e.g.
		// ratio 0.5 with 30 points gives slot 15 plus startIndex.
		Float temp = Float.valueOf(super.getAxisXRatio(arg));
		int pos = (int) Math.floor(temp * maxPointNum);
		if (pos >= this.maxPointNum)
			pos = maxPointNum - 1;
		else if (pos < 0)
			pos = 0;
		return pos + getStartIndex();
	}

	/** 更新数据:同步数据、调整起始点、计算最大最小值及X轴刻度 */
	public void updateData() {

		// Order matters: the new series must be copied before the window is placed, and the window
		// must be placed before min/max and X titles read it.
		syncLineData();

		adjustStartIndex();

		updateMinMaxValues();

		updateAxisXTitles();
	}

	/** 图表事件回调:0为滚动,1为缩放 */
	@Override
	public void onChartEvent(int type, GridChart grid) {
		switch (type) {
		case 0:
			// Type 0 replays the other chart's touch distance and left margin; type 1 replays the
			// pinch; other types are ignored.
			scrollByPixels(grid.getTouchDistanceX());
			adjustAxisMarginLeft(grid.getAxisMarginLeft());
			setNotifyAxisMarginLeft(grid.getAxisMarginLeft());
			break;
		case 1:
			zoomByGesture(grid.getScaleGestureDetector());
			break;
		}

	}

	/** 绘制折线图 */
	@Override
	protected void drawContent(Canvas canvas) {
		super.drawContent(canvas);
		if (displayData != null) {
			drawLines(canvas);
		}
	}



	/**把新的价格添加到价格刻度里面使其在中间*/
	public void addPriceValue(String newValue,String lastPriceValue){
		/** 处理最新报价的问题*/
		double tempLastPrice = Double.parseDouble(newValue);
		// Example with max 12, min 9, price 10 and six latitudes: the price is nearer the min, so
		// min becomes 10-(12-10)=8 and the step is 2/3, giving titles 8, 8.67, 9.33, 10 (index 3),
		// and so on. The top title comes from min+step*latitudeNum, which raises maxValue if
		// larger. Nothing happens unless maxValue is above 0, and a non-numeric newValue makes
		// parseDouble throw.
		super.setTasLastPrice(lastPriceValue);
		List temp = new ArrayList();
		if (getMaxValue() > 0d){
			double temp3;
			if (Math.abs(tempLastPrice - getMaxValue()) >= Math.abs(tempLastPrice - getMinValue())){
				setMinValue(Math.abs(tempLastPrice - (getMaxValue() - tempLastPrice)));
				temp3 = (getMaxValue() - tempLastPrice)/(getLatitudeNum()/2);
			}else{
				if (tempLastPrice <= getMaxValue()){
					setMaxValue(Math.abs((getMinValue() + tempLastPrice) - tempLastPrice));
					temp3 = Math.abs(getMinValue() - tempLastPrice)/(getLatitudeNum()/2);
				}else{
					setMaxValue(Math.abs(tempLastPrice - getMinValue() + tempLastPrice));
					temp3 = Math.abs(getMinValue() - tempLastPrice)/(getLatitudeNum()/2);
				}
			}
			for (int i = 0; i < getLatitudeNum(); i++) {
				//判断tempZ的长度和设置里的长度，不相等替换
				String tempValue = getNumberFormat().format(getMinValue() + (i * temp3));
				// Titles are left-padded with spaces to getAxisYMaxTitleLength so they line up.
				if (tempValue.length() < getAxisYMaxTitleLength()) {
					while (tempValue.length() < getAxisYMaxTitleLength()) {
						tempValue = new String(" ")+tempValue;
					}
				}
				// The setter is called once per title, with false only for index 3.
				if(i == 3){//最新价在正中间
					setDashLatitude(false);
				}else
					setDashLatitude(true);
				AppLog.debug("LineChart","addvalue:"+tempValue);
				temp.add(tempValue);
			}
			double aa = getMinValue()+(temp3 * getLatitudeNum());
			if(aa > maxValue){
				maxValue = aa;
			}
			String tempValue = getNumberFormat().format(maxValue);
			if (tempValue.length()<getAxisYMaxTitleLength()) {
				while (tempValue.length()<getAxisYMaxTitleLength()){
					tempValue = new String(" ")+tempValue;
				}
			}
			temp.add(tempValue);
			setAxisYTitles(temp);
			if (isDisplayAxisYTitle() && getAxisYTitles() != null) {
				float f = 0f;
				float dvalue = 0f;
				int size = getAxisYTitles().size();
				Paint paint = new Paint();
				paint.setTextSize(getLatitudeFontSize());
				for (int i = 0; i < size; i++) {
					float paramString = paint.measureText((String) getAxisYTitles().get(i)) + 10f;
					f = paramString <= f ? f : paramString;
				}
				dvalue = f;
				// The margin is widened and a type 0 event sent only when the widest title plus
				// 10px exceeds the margin last reported by another chart.
				if (f > getNotifyAxisMarginLeft()){
					setAxisMarginLeft(dvalue);
					notifyChartEvent(0, this);
				}
			}
		}
	}

	/** 处理手势放大缩小 */
	@SuppressLint("NewApi")
	public boolean zoomByGesture(ScaleGestureDetector obj) {
		boolean result = false;
		float beforeScale = obj.getPreviousSpan();
		float aftScale = obj.getCurrentSpan();
		float scaleSite = 5f;
		// A 5px dead zone ignores small span changes; a span shrinking by more than 5px calls
		// zoomIn, which adds points, and a growing span calls zoomOut.
		if (beforeScale > aftScale + scaleSite) {
			result = zoomIn();
		} else if (beforeScale < aftScale - scaleSite) {
			result = zoomOut();
		}
		return result;
	}

	/** 获取指定位置的X轴标签 */
	@Override
	public String getXLabel(Object arg) {
		int index = getIndexAt(arg);
		// Labels come from the first series: "0" when there are no series and "" when the index is
		// past the label list.
		if (displayData.size() <= 0) {
			return "0";
		} else {
			List tempLabels = ((LineSeries) displayData.get(0)).getLabels();
			if (index < tempLabels.size())
				return (String) tempLabels.get(index);
			else
				return "";
		}
	}

	/** 处理X坐标轴刻度 */
	protected void updateAxisXTitles() {
		List temp = new ArrayList();

		if (displayData != null && displayData.size()> 0) {
			List tlabel = ((LineSeries) displayData.get(0)).getLabels();

			if (tlabel != null) {
				// Example: a 60-point window with 4 longitudes picks labels at offsets 0, 15, 30
				// and 45; the right-edge label at startIndex+59 is added after them, and
				// out-of-range positions are skipped.
				float space = getMaxPointNum() / getLongitudeNum();
				for (int i = 0; i < getLongitudeNum(); i++) {
					int pos = (int) Math.floor(i * space);
					if (pos > getMaxPointNum() - 1)
						pos = getMaxPointNum() - 1;
					if (startIndex + pos < tlabel.size() && startIndex + pos >= 0) {
						temp.add(tlabel.get(pos + startIndex));
					}
				}
				int right = startIndex + getMaxPointNum() - 1;
				if (right < tlabel.size() && right >= 0)
					temp.add(tlabel.get(right));
			}
		}

		setAxisXTitles(temp);
	}

	/** 绘制所有折线 */
	protected void drawLines(Canvas canvas) {
		float itemWidth = getItemWidth();
		for (int i = 0; i < displayData.size(); i++) {
			LineSeries temp = (LineSeries) displayData.get(i);
			if (temp.isVisible()) {
				Paint paint = new Paint();
				paint.setColor(temp.getCursor());
				paint.setAntiAlias(true);
				paint.setStrokeWidth(2);

				List points = temp.getPoints();

				float px = super.getAxisMarginLeft() + super.getAxisMarginRight();
				if (points != null) {
					// The start is pulled back so the window ends at the last point, and the field
					// itself is changed; with fewer points than the window it is left alone.
					int max = points.size() - getMaxPointNum();
					if (startIndex > max && max > 0)
						startIndex = max;

					int j = startIndex;
					PointF prePT = null;
					while (j >= 0 && j < points.size() && j < startIndex + getMaxPointNum() && j <= datasNum) {
						Double value = (Double) points.get(j);
						// The scale factors cancel to (value-min)/(max-min), so min 8, max 12 and
						// value 10 plot halfway down the drawable height below the top margin.
						float py = super.getAxisMarginTop() + (float) ((1 - ((value.floatValue() - getMinValue())
								* 10000000 / ((getMaxValue() - getMinValue()) * 10000)) / 1000) * (getHeight() - super.getAxisMarginBottom() - 2 * super.getAxisMarginTop()));
						// No segment is drawn for the first point, which only sets prePT, so prePT
						// is never null when drawLine runs.
						if (j > startIndex) {
							canvas.drawLine(prePT.x, prePT.y, px, py, paint);
						}

						prePT = new PointF(px, py);
						px += itemWidth;
						j++;
					}
				}
			}
		}
	}

	/** 坐标数值处理 */
	@Override
	public String formatValue(Object obj) {
		Float per = Float.valueOf(super.formatValue(obj));
		// The parent gives a 0..1 ratio that is mapped onto the value range, e.g. 0.25 with min 8
		// and max 12 formats as 9.
		double val = (per * (maxValue - minValue)) + minValue;
		return getNumberFormat().format(val);
	}

	/** 按照当前数据更新最大值最小值 */
	protected void updateMinMaxValues() {
		// The range only widens from the current fields and values are compared as floats. Because
		// the fields start at 0, all-positive data leaves minValue at 0 unless something else sets
		// it.
		if (displayData != null) {
			for (int i = 0; i < displayData.size(); i++) {
				LineSeries temp = (LineSeries) displayData.get(i);
				if (temp.isVisible()) {
					List points = temp.getPoints();
					if (points != null) {
						int max = points.size() - getMaxPointNum();
						if (startIndex > max && max > 0)
							startIndex = max;

						int j = startIndex;
						while (j >= 0 && j < points.size() && j < startIndex + getMaxPointNum()) {
							Double dValue = (Double) points.get(j);
							float value = dValue.floatValue();
							if (value >= maxValue) {
								maxValue = value;
							} else if (value < minValue) {
								minValue = value;
							}
							j++;
						}
					}
				}
			}
		}

	}

	/** 数据同步,当lineData有更新时应该更新绘制数据 */
	public void syncLineData() {
		if (displayData == null) {
			displayData = new ArrayList();
		}

		if (dataDirty) {
			dataDirty = false;
			// displayData holds its own list, so later calls to setLineData do not change what is
			// drawn until the next sync.
			if (lineData != null) {
				displayData.clear();
				displayData.addAll(lineData);
			}
		}
	}

	/** 处理缩小 */
	@Override
	protected boolean zoomOut() {
		// Each step removes 3 points while the window has more than 10, e.g. 13 becomes 10 and
		// then stops.
		if (maxPointNum > 10) {
			maxPointNum = maxPointNum - 3;
			return true;
		}
		return false;
	}

	/** 处理放大 */
	@Override
	protected boolean zoomIn() {
		if (displayData == null || displayData.isEmpty()) {
			return false;
		}
		LineSeries temp = (LineSeries) displayData.get(0);
		// Grows only while the window is more than 3 points smaller than the first series, and
		// rolls back if items would become narrower than 2px.
		if (temp != null && temp.getPoints() != null && maxPointNum < temp.getPoints().size() - 3) {
			int preCount = maxPointNum;
			maxPointNum = maxPointNum + 3;
			if (getItemWidth() < 2) {
				maxPointNum = preCount;
				return false;
			}
			return true;
		}
		return false;
	}

	/** 每一笔价格的宽度 */
	@Override
	protected float getItemWidth() {
		// Points sit on both ends of the width, hence maxPointNum-1 gaps, e.g. width 1000, left 60
		// and right 20 over 31 points give 30px.
		return (getWidth() - super.getAxisMarginLeft() - 2*super.getAxisMarginRight()) / (getMaxPointNum() - 1);
	}

	public String getLastPrice() {
		return lastPrice;
	}

	/**
	 * Returns the staged list itself; editing it does not set dataDirty, so the changes are not
	 * copied to displayData.
	 */
	public List getLineData() {
		if (lineData == null) {
			lineData = new ArrayList();
		}
		return lineData;
	}

	public int getMaxPointNum() {
		return maxPointNum;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public double getMinValue() {
		return minValue;
	}

	@Override
	public int getStartIndex() {
		return startIndex;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Recomputes the window, range and X titles on every draw before the parent paints.
		updateData();
		super.onDraw(canvas);
	}

	@Override
	public boolean onScale(ScaleGestureDetector obj) {
		// Pinch zoom applies only while getLastPrice() equals ""; a null price does not match. It
		// returns true only when a zoom step was applied.
		boolean zoomed = false;
		if("".equals(getLastPrice())){
			zoomed = zoomByGesture(obj);
			if(zoomed){
				invalidate();
				notifyChartEvent(1, this);
			}

		}
		return zoomed;
	}

	@Override
	public boolean onScroll(MotionEvent obj1, MotionEvent obj2, float paramFloat1, float paramFloat2) {
		AppLog.debug("LineChart","onScroll");
		// The distance is stored only while listeners are notified, so they can read it through
		// getTouchDistanceX, and then it is reset to 0; the scroll is always reported as consumed.
		if(scrollByPixels(paramFloat1)){
			setTouchDistanceX(paramFloat1);
			notifyChartEvent(0, this);
			setTouchDistanceX(0f);
		}
		return true;
	}

	public void setDatasNum(int datasNum) {
		this.datasNum = datasNum;
	}

	public void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
		// The price is also passed to the parent, which uses it under setTasLastPrice.
		super.setTasLastPrice(lastPrice);
	}

	public void setLineData(List lineData) {
		if (this.lineData == null) {
			this.lineData = new ArrayList();
		}
		this.lineData.clear();
		// The incoming list is copied into the staged list and marked dirty; the copy reaches
		// displayData on the next updateData.
		this.lineData.addAll(lineData);
		dataDirty = true;
	}

	public void setMaxPointNum(int maxPointNum) {
		this.maxPointNum = maxPointNum;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	@Override
	public void setStartIndex(int startIndex) {
		// No bounds check here; a negative value is later replaced by adjustStartIndex.
		this.startIndex = startIndex;
	}

}
