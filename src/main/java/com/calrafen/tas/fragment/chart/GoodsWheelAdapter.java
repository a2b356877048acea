package com.calrafen.tas.fragment.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.chart.data.ChartMarketGoodsDatas;
import com.taldevan.smaetrader.mobile_core.ctrl.wheel.widget.adapters.WheelTextAdapter;

import java.util.List;

/**
 * 选择商品滚轮Adapter
 */
class GoodsWheelAdapter extends WheelTextAdapter {

    /**
     * The adapter holds the same list object as chartFragment.choiceItems, so changes to that list
     * show up here. Replacing the field with a new list would not update the adapter.
     */
    protected GoodsWheelAdapter(ChartFragment chartFragment, Context context) {
        super(context, R.layout.goods_layout, 0);
        this.chartFragment = chartFragment;
        goodsList = chartFragment.choiceItems;
        // Item text is written into goods_name within goods_layout.
        setItemTextResource(R.id.goods_name);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        return super.getItemView(index, convertView, parent);
    }

    @Override
    protected CharSequence getItemText(int index) {

        // Items must be ChartMarketGoodsDatas objects, or this cast fails.
        return ((ChartMarketGoodsDatas) goodsList.get(index)).getGoodsName();
    }

    private List goodsList;

    final ChartFragment chartFragment;
}
