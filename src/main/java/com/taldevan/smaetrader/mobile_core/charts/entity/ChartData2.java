package com.taldevan.smaetrader.mobile_core.charts.entity;

import java.util.List;

/**
 * 图表数据封装类
 *
 */
public class ChartData2 {
	
	private List dataPoints;
	
	private int pointCount;
	
	private boolean visible = true;
	
	private List labels;

	/**
	 * @return the dataPoints
	 */
	public List getDataPoints() {
		return dataPoints;
	}

	/**
	 * @return the pointCount
	 */
	public int getPointCount() {
		return pointCount;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @return the labels
	 */
	public List getLabels() {
		return labels;
	}  

}
