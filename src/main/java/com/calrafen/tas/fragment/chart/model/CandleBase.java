/*
 * Plain holder for one candle's prices and its period time. Values are kept exactly as given, with
 * no ordering enforced between low, open, close and high. The no-argument constructor leaves every
 * price at 0.0 and time null until the setters run.
 */
package com.calrafen.tas.fragment.chart.model;

/**蜡烛线数据: open, high, low, close and the time of the period*/
public class CandleBase {
	private double open;
	private double high;
	private double low;
	private double close;
	private String time;

	public CandleBase() {
	}

	public CandleBase(double open, double high, double low, double close, String time) {
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.time = time;
	}

	public double getOpen() {
		return open;
	}

	public void setOpen(double open) {
		this.open = open;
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

	public double getClose() {
		return close;
	}

	public void setClose(double close) {
		this.close = close;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
