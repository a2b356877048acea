package com.calrafen.tas.fragment.chart;

import android.view.View;
import android.widget.PopupWindow;

import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.fragment.chart.data.ChartSelectItemData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;
import com.taldevan.smaetrader.mobile_core.wheel.WheelView;

/**
 * 选择商品确定按钮监听
 */
class GoodsPickListener implements View.OnClickListener {
    /**
     * The popup and wheel are the ones this button belongs to; the wheel's current item indexes
     * into chartFragment.selectItems.
     */
    GoodsPickListener(ChartFragment chartFragment, PopupWindow goodsPopup, WheelView goodsWheelView) {
        this.chartFragment = chartFragment;
        this.goodsPopup = goodsPopup;
        this.goodsWheelView = goodsWheelView;
    }

    @Override
    public void onClick(final View view) {
        // The popup closes on every click, even when the selection list is empty and nothing else
        // happens.
        goodsPopup.dismiss();
        if (chartFragment.selectItems.size() > 0) {
            // When tradeMode is 0, the name is looked up by code in goodsItems. In any other mode
            // it comes from marketMap, keyed by the quantity limit followed by the goods code.
            if (chartFragment.tradeMode == 0) {
                // The name stays empty if no entry in goodsItems matches, and an empty name skips
                // changeGoods below.
                String name = "";
                for (int i = 0; i < chartFragment.goodsItems.size(); i++) {
                    if (chartFragment.goodsItems.get(i).getGoodsCode().equals(chartFragment.selectItems.get(goodsWheelView.getCurrentItem()).getGoodsCode())) {
                        name = chartFragment.goodsItems.get(i).getGoodsName();
                        break;
                    }
                }


                // 商品名字一样时不作处理
                if (name.equals(chartFragment.goodsNameView.getText().toString())) {
                    return;
                }


                if (name.length() > 0) {
                    chartFragment.changeGoods(name, chartFragment.selectItems.get(goodsWheelView.getCurrentItem()).getGoodsCode());
                }
            } else {
                // marketMap must contain this key; the lookup result is dereferenced without a
                // null check.
                if (chartFragment.goodsNameView.getText().toString().equals(chartFragment.marketMap.get(GlobalApplication.getInstance().getQuantityLimit() + chartFragment.selectItems.get(goodsWheelView.getCurrentItem()).getGoodsCode()).getGoodsName())) {
                    return;
                }
                chartFragment.changeGoods(chartFragment.marketMap.get(GlobalApplication.getInstance().getQuantityLimit() +
                        chartFragment.selectItems.get(goodsWheelView.getCurrentItem()).getGoodsCode()).getGoodsName(), chartFragment.selectItems.get(goodsWheelView.getCurrentItem()).getGoodsCode());

            }
            // The title is set from chartFragment.goodsName, which changeGoods is expected to have
            // updated.
            chartFragment.goodsNameView.setText(chartFragment.goodsName);
            chartFragment.tabAdapter.refresh();
            chartFragment.refreshPriceViews();
            chartFragment.refreshData();
            chartFragment.updateButtons();
            // The last argument is 2, so ChartHandler calls updateChart(true) when this load
            // completes.
            chartFragment.loadChart(chartFragment.goodsCode, chartFragment.getCurrentChartName(), 2);
        }
    }

    final ChartFragment chartFragment;
    final PopupWindow goodsPopup;
    final WheelView goodsWheelView;
}
