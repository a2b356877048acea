package com.taldevan.smaetrader.mobile_core.charts.entity;

public class ChartPoint {
	
	private double x;
	
	private double y;
	
	private int index;

	/**
	 * @return the x
	 */
	public double getX() {
		return x;
	}

	/**
	 * @return the y
	 */
	public double getY() {
		return y;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}
	
	

}
