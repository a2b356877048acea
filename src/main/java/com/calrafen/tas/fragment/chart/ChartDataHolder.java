/*
 * Plain holder of an index that starts at 0 and two lists, selectItems and shownItems, both
 * created empty; all three fields are public and can be changed by any caller.
 */
package com.calrafen.tas.fragment.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有图表数据
 */
class ChartDataHolder {
    ChartDataHolder(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;

        index = 0;
        selectItems = new ArrayList();
        shownItems = new ArrayList();
    }

    public int index;
    public List selectItems;
    public List shownItems;

    final ChartFragment chartFragment;
}
