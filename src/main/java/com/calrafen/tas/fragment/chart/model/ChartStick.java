package com.calrafen.tas.fragment.chart.model;

/**柱线: a bar from high down to low, with its date (index) for the X title*/
public class ChartStick {
	private double high;
	private double low;
	private int date;

	public ChartStick(double high, double low, int date) {
		this.high = high;
		this.low = low;
		this.date = date;
	}

	public double getHigh() {
		return high;
	}

	public void setHigh(double high) {
		this.high = high;
	}

	public double getLow() {
		return low;
	}

	public void setLow(double low) {
		this.low = low;
	}

	public int getDate() {
		return date;
	}
}
