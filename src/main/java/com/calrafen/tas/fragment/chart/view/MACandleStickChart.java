/*
 * Overlays LineSeries polylines on top of the candle sticks drawn by CandleStickChart, using the
 * same visible window of getStartIndex and getMaxSticksNum. Series are staged with setLineData and
 * copied into displayData by syncPendingData when refreshData runs. updateHighLow widens the
 * parent's value range so the visible line points fit. drawMaLines then draws each visible series
 * after the candles.
 */
package com.calrafen.tas.fragment.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.calrafen.tas.fragment.chart.model.LineSeries;

import java.util.ArrayList;
import java.util.List;

public class MACandleStickChart extends CandleStickChart {
	private List displayData;
	private List lineData;
	private boolean dataDirty2 = false;

	public MACandleStickChart(Context context) {
		super(context);
	}

	public MACandleStickChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MACandleStickChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void refreshData() {
		// The staged series are copied before the parent refreshes, so anything the refresh
		// computes, such as updateHighLow, sees them.
		syncPendingData();
		super.refreshData();
	}

	@Override
	protected void drawContent(Canvas canvas) {
		super.drawContent(canvas);
		if (displayData == null) {
			return;
		}

		if (displayData.size() != 0) {
			drawMaLines(canvas);
		}

	}

	@Override
	protected void updateHighLow() {
		// The parent sets the range from the candles first; line points can only widen it, never
		// narrow it.
		super.updateHighLow();

		if (displayData != null) {
			for (int i = 0; i < displayData.size(); i++) {
				LineSeries temp = (LineSeries) displayData.get(i);
				if (temp.isVisible()) {
					List points = temp.getPoints();
					if (points != null) {
						int j = getStartIndex();
						while (j >= 0 && j < points.size() && j < getStartIndex() + getMaxSticksNum()) {
							Double dValue = (Double) points.get(j);
							float value = dValue.floatValue();
							if (value > getMaxValue()) {
								setMaxValue(value);
							} else if (value < getMinValue()) {
								setMinValue(value);
							}
							j++;
						}
					}

				}
			}
		}

	}

	public List getLineData() {
		if (lineData == null) {
			lineData = new ArrayList();
		}
		return lineData;
	}

	protected void drawMaLines(Canvas canvas) {
		float f1 = getItemWidth();
		for (int i = 0; i < displayData.size(); i++) {
			LineSeries temp = (LineSeries) displayData.get(i);
			if (temp.isVisible()) {
				Paint paint = new Paint();
				paint.setColor(temp.getCursor());
				paint.setAntiAlias(true);

				List points = temp.getPoints();

				// Drawing starts at left margin plus right margin and advances one item width per
				// point, matching the candle slots.
				float px = super.getAxisMarginLeft() + super.getAxisMarginRight();
				if (points != null) {
					int j = getStartIndex();
					PointF prePT = null;
					while (j >= 0 && j < points.size() && j < getStartIndex() + getMaxSticksNum()) {
						Double value = (Double) points.get(j);
						// The factors cancel to (value-min)/(max-min) of the drawable height,
						// measured down from the top margin.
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

	public void syncPendingData() {
		if (displayData == null) {
			displayData = new ArrayList();
		}

		// Copies only after setLineData has marked a change, then clears the flag so repeated
		// refreshes do not copy again.
		if (dataDirty2) {
			dataDirty2 = false;
			if (lineData != null) {
				displayData.clear();
				displayData.addAll(lineData);
			}
		}
	}

	public void setLineData(List lineData) {
		if (this.lineData == null) {
			this.lineData = new ArrayList();
		}
		this.lineData.clear();
		this.lineData.addAll(lineData);
		dataDirty2 = true;
	}
}
