/*
 * Draws each ChartPoint as a thin rectangle between its X and Y values, colored by whether Y is
 * negative, and overlays LineSeries polylines across the same visible window. Series staged by
 * setLineData are copied into displayData by syncLineData at the start of updateData, before the
 * parent update runs. getLineData returns that displayed list, not the staged one, and
 * drawContent, updateMinMaxValues and drawLines all read it. updateMinMaxValues widens the
 * parent's range so visible line points fit, and drawSticks replaces the parent's stick drawing
 * with the two-color rectangles.
 */
package com.calrafen.tas.fragment.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.calrafen.tas.fragment.chart.model.LineSeries;
import com.taldevan.smaetrader.mobile_core.charts.entity.ChartPoint;
import com.taldevan.smaetrader.mobile_core.charts.view.StickChart;

import java.util.ArrayList;
import java.util.List;

public class MinusStickChart extends StickChart {
	private int positiveBorderColor = 0xFFFF0000;// 上涨时的边框颜色
	private int positiveFillColor = 0xFFFF0000;// 上涨时的填充颜色
	private int negativeBorderColor = 0xFF009900;// 下跌时的边框颜色
	private int negativeFillColor = 0xFF009900;// 下跌时的填充颜色
	/**
	 * Series that are actually drawn; getLineData creates it when empty.
	 */
	private List displayData;
	private List lineData;
	/**
	 * Set by setLineData and cleared once syncLineData has copied the staged list.
	 */
	private boolean dataDirty = false;

	public MinusStickChart(Context context) {
		super(context);
	}

	public MinusStickChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MinusStickChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void updateData() {
		// The copy runs first so the parent's update works with the new series.
		syncLineData();
		super.updateData();
	}

	/** 绘制内容及折线 */
	@Override
	protected void drawContent(Canvas canvas) {
		super.drawContent(canvas);
		if (getLineData() != null && getLineData().size() != 0) {
			drawLines(canvas);
		}
	}

	@Override
	protected void updateMinMaxValues() {
		super.updateMinMaxValues();
		// Reads the displayed series and widens the inherited maxValue and minValue fields
		// directly; a value above max is not also checked against min.
		if (getLineData() != null) {
			for (int i = 0; i < getLineData().size(); i++) {
				LineSeries temp = (LineSeries) getLineData().get(i);
				if (temp.isVisible()) {
					List<Double> points = temp.getPoints();
					if (points != null) {
						int j = getStartIndex();
						while (j >= 0 && j < points.size() && j < getStartIndex() + getMaxSticksNum()) {
							Double dValue = (Double) points.get(j);
							float value = dValue.floatValue();
							if (value > maxValue) {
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

	/** 重载绘制方法，此方法只绘制柱线 */
	@Override
	protected void drawSticks(Canvas canvas) {
		float totalWidth = getItemWidth();
		float itemShowWidth = getItemShowWidth();
		// Half the spare width centres the narrow bar in its slot, e.g. a 30px slot with a 5px bar
		// is offset by 12.5px.
		float s = (totalWidth - itemShowWidth) / 2;

		float px = super.getAxisMarginLeft() + super.getAxisMarginRight();

		// 阳线
		Paint positiveFill = new Paint();
		positiveFill.setStyle(Paint.Style.FILL);
		positiveFill.setColor(positiveFillColor);
		Paint positiveBorder = new Paint();
		positiveBorder.setStyle(Paint.Style.STROKE);
		positiveBorder.setStrokeWidth(1);
		positiveBorder.setColor(positiveBorderColor);
		// 阴线
		Paint negativeFill = new Paint();
		negativeFill.setStyle(Paint.Style.FILL);
		negativeFill.setColor(negativeFillColor);
		Paint negativeBorder = new Paint();
		negativeBorder.setStyle(Paint.Style.STROKE);
		negativeBorder.setStrokeWidth(1);
		negativeBorder.setColor(negativeBorderColor);
		List stickData = super.getStickData();

		if (stickData != null) {
			// The start is pulled back so the window ends at the last stick, but only when there
			// are more sticks than the window holds.
			int max = stickData.size() - getMaxSticksNum();
			if (getStartIndex() > max && max > 0)
				setStartIndex(max);

			int j = getStartIndex();
			while (j >= 0 && j < stickData.size() && j < getStartIndex() + getMaxSticksNum()) { // 遍历数据
				ChartPoint stick = (ChartPoint) stickData.get(j);
				// X gives one edge and Y the other, each mapped as (value-min)/(max-min) of the
				// drawable height below the top margin.
				float top = (float) ((1 - ((stick.getX() - minValue) * 10000000 / ((maxValue - minValue) * 10000)) / 1000) * (getHeight() - super.getAxisMarginBottom() - 2 * super.getAxisMarginTop()) + super
						.getAxisMarginTop());
				float buttom = (float) ((1 - ((stick.getY() - minValue) * 10000000 / ((maxValue - minValue) * 10000)) / 1000) * (getHeight() - super.getAxisMarginBottom() - 2 * super.getAxisMarginTop()) + super
						.getAxisMarginTop());
				float sleft = px + s;
				float sright = sleft + itemShowWidth;
				// The color follows the sign of Y alone, e.g. X 1.5 and Y -0.5 use the negative
				// colors; the fill is drawn first and the border on top of it.
				if (stick.getY() >= 0.0) {
					canvas.drawRect(sleft, top, sright, buttom, positiveFill);
					canvas.drawRect(sleft, top, sright, buttom, positiveBorder);
				} else {
					canvas.drawRect(sleft, top, sright, buttom, negativeFill);
					canvas.drawRect(sleft, top, sright, buttom, negativeBorder);
				}

				j++;
				px += totalWidth;
			}
		}
	}

	public void syncLineData() {

		// Without a pending change nothing happens; displayData is created here only when there is
		// staged data to copy.
		if (dataDirty) {
			dataDirty = false;
			if (lineData != null) {
				if (displayData == null) {
					displayData = new ArrayList();
				}
				displayData.clear();
				displayData.addAll(lineData);
			}
		}
	}

	/** 获取柱线绘制宽度 */
	@Override
	protected float getItemShowWidth() {
		// Bars take one sixth of the slot, e.g. 5px of a 30px item.
		return super.getItemWidth() / 6;
	}

	public List getLineData() {
		// Returns the displayed list rather than the staged one, so callers see the series as of
		// the last sync.
		if (displayData == null) {
			displayData = new ArrayList();
		}
		return displayData;
	}

	public int getNegativeStickBorderColor() {
		return negativeBorderColor;
	}

	public int getNegativeStickFillColor() {
		return negativeFillColor;
	}

	public int getPositiveStickBorderColor() {
		return positiveBorderColor;
	}

	public int getPositiveStickFillColor() {
		return positiveFillColor;
	}

	/** 绘制所有折线 */
	protected void drawLines(Canvas canvas) {
		float f1 = getItemWidth();
		for (int i = 0; i < getLineData().size(); i++) {
			LineSeries temp = (LineSeries) getLineData().get(i);
			if (temp.isVisible()) {
				Paint paint = new Paint();
				paint.setColor(temp.getCursor());
				paint.setAntiAlias(true);

				List points = temp.getPoints();

				float px = super.getAxisMarginLeft() + super.getAxisMarginRight();
				if (points != null) {
					int j = getStartIndex();
					PointF prePT = null;
					// Walks the same window as the sticks, starting at the same x, and connects
					// each point to the one before it.
					while (j >= 0 && j < points.size() && j < getStartIndex() + getMaxSticksNum()) {
						Double value = (Double) points.get(j);
						// The factors cancel to (value-min)/(max-min) of the drawable height, so
						// lines share the sticks' scale.
						float py = super.getAxisMarginTop() + (float) ((1.0 - ((value.floatValue() - super.getMinValue()) * 10000000.0 / ((super.getMaxValue() - super
								.getMinValue()) * 10000.0)) / 1000.0) * (getHeight() - super.getAxisMarginBottom() - 2 * super.getAxisMarginTop()));
						if (j > getStartIndex()) {
							canvas.drawLine(prePT.x, prePT.y, px, py, paint);
						}

						prePT = new PointF(px, py);
						px += f1;
						j++;
					}
				}
			}
		}
	}

	public void setLineData(List lineData) {
		if (this.lineData == null) {
			this.lineData = new ArrayList();
		}
		this.lineData.clear();
		// Copies the input into the staged list; it is drawn only after the next updateData syncs
		// it.
		this.lineData.addAll(lineData);
		dataDirty = true;
	}

	public void setNegativeStickBorderColor(int negativeBorderColor) {
		this.negativeBorderColor = negativeBorderColor;
	}

	public void setNegativeStickFillColor(int negativeFillColor) {
		this.negativeFillColor = negativeFillColor;
	}

	public void setPositiveStickBorderColor(int positiveBorderColor) {
		this.positiveBorderColor = positiveBorderColor;
	}

	public void setPositiveStickFillColor(int positiveFillColor) {
		this.positiveFillColor = positiveFillColor;
	}

}
