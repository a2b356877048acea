package com.calrafen.tas.fragment.chart.event;

import com.taldevan.smaetrader.mobile_core.charts.view.GridChart;

/**Grid触动产生的监听*/
public interface GridClickListener{
	/**触动 Grid产生的事件*/
	void onChartEvent(int event, GridChart grid);
}
