/*
 * Callback receiving a selected index together with the GridChart it belongs to.
 */
package com.taldevan.smaetrader.mobile_core.charts.listeners;

import com.taldevan.smaetrader.mobile_core.charts.view.GridChart;

public interface ChartSelectionListener {
	
	void onChartSelected(int selectedIndex, GridChart mSelectedChart);
}
