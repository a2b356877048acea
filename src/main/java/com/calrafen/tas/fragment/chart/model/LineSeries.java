/*
 * Bundles one chart series: an untyped list of values, a list of X labels, a title, a cursor index
 * and a visibility flag. The lists are stored as the references given, not copied.
 */
package com.calrafen.tas.fragment.chart.model;

import java.util.List;

/**Chart系列*/
public class LineSeries{
	/**值列表*/
	private List points;
	/**X列表标签*/
	private List labels;
	/**值标题*/
	private String title;
	private int cursor;
	/**
	 * No method assigns visible, so isVisible returns true for every instance.
	 */
	private boolean visible = true;
	
	public List getPoints() {
		return this.points;
	}
	
	public void setCursor(int cursor) {
		this.cursor = cursor;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setPoints(List points) {
		this.points = points;
	}
	
	public int getCursor() {
		return this.cursor;
	}
	
	public void setLabels(List labels) {
		this.labels = labels;
	}
	
	public boolean isVisible() {
		return this.visible;
	}
	
	public List getLabels() {
		return this.labels;
	}
}
