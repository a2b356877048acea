/*
 * Confirms a goods pick from the wheel popup. The popup closes first; with no choices nothing else
 * happens. The picked code's name is looked up in businessGoods when chartMode is 0 and in
 * marketMap otherwise; picking the goods already in the title stops there, and any other pick
 * resets the goods, quote, data, trade buttons and chart.
 */
package com.calrafen.tas.fragment.chart;

import android.view.View;
import android.widget.PopupWindow;

import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.fragment.chart.data.ChartMarketGoodsDatas;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;
import com.taldevan.smaetrader.mobile_core.wheel.WheelView;

/**
 * 选择商品确定按钮监听
 */
class GoodsPickListener implements View.OnClickListener {
    /**
     * The popup and wheel are the ones this button belongs to; the wheel's current item indexes
     * into chartFragment.choiceItems.
     */
    GoodsPickListener(ChartFragment chartFragment, PopupWindow goodsPopup, WheelView goodsWheelView) {
        this.chartFragment = chartFragment;
        this.goodsPopup = goodsPopup;
        this.goodsWheelView = goodsWheelView;
    }

    @Override
    public void onClick(final View view) {
        goodsPopup.dismiss();
        // Guards the getCurrentItem() index into choiceItems, which could not index an empty list.
        if (chartFragment.choiceItems.size() > 0) {
            if (chartFragment.chartMode == 0) {
                String name = "";
                // The first business goods whose code matches wins; with no match name stays
                // empty.
                for (int i = 0; i < chartFragment.businessGoods.size(); i++) {
                    if (chartFragment.businessGoods.get(i).getGoodsCode().equals(chartFragment.choiceItems.get(goodsWheelView.getCurrentItem()).getGoodsCode())) {
                        name = chartFragment.businessGoods.get(i).getGoodsName();
                        break;
                    }
                }


                // 商品名字一样时不作处理
                if (name.equals(chartFragment.titleText.getText().toString())) {
                    return;
                }


                // An empty name leaves the goods unchanged, but the refresh steps below still run.
                if (name.length() > 0) {
                    chartFragment.setGoodsInfo(name, chartFragment.choiceItems.get(goodsWheelView.getCurrentItem()).getGoodsCode());
                }
            } else {
                // The map key is getQuantityLimit() followed by the goods code, e.g. limit 1 and
                // code AG give key "1AG".
                if (chartFragment.titleText.getText().toString().equals(chartFragment.marketMap.get(GlobalApplication.getInstance().getQuantityLimit() + chartFragment.choiceItems.get(goodsWheelView.getCurrentItem()).getGoodsCode()).getGoodsName())) {
                    return;
                }
                chartFragment.setGoodsInfo(chartFragment.marketMap.get(GlobalApplication.getInstance().getQuantityLimit() +
                        chartFragment.choiceItems.get(goodsWheelView.getCurrentItem()).getGoodsCode()).getGoodsName(), chartFragment.choiceItems.get(goodsWheelView.getCurrentItem()).getGoodsCode());

            }
            chartFragment.titleText.setText(chartFragment.goodsName);
            chartFragment.refreshQuote();
            chartFragment.refreshData();
            chartFragment.updateTradeButtons();
            // Reloads the chart for the current cycle with code 2, as a page change does.
            chartFragment.loadChartData(chartFragment.goodsCode, chartFragment.getCurrentCycle(), 2);
        }
    }

    final ChartFragment chartFragment;
    final PopupWindow goodsPopup;
    final WheelView goodsWheelView;
}
