package com.calrafen.tas.fragment.chart.listener;

import com.calrafen.tas.fragment.chart.view.GridChart;

/**Grid点击的监听: 2 touch/click at GridChart.getClickPostX(), 3 released*/
public interface GridClickListener {
	void onGridClick(int actionId, GridChart c);
}
