/*
 * Mutable chart point: x and y can be changed through setters, while the integer index is fixed at
 * construction and can only be read.
 */
package com.taldevan.smaetrader.mobile_core.charts.entity;

public class ChartPoint {
	
	private double x;
	
	private double y;
	
	private int index;

	public ChartPoint(double x, double y, int index) {
		this.x = x;
		this.y = y;
		this.index = index;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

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
