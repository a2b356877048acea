package com.calrafen.tas.fragment.chart.event;

import com.calrafen.tas.fragment.chart.view.GridChart;

/**Grid触动产生的监听*/
public interface GridClickListener{
	/**触动 Grid产生的事件*/
	void onChartEvent(int event, GridChart grid);
}
