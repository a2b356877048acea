package com.calrafen.tas.fragment.chart;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.calrafen.tas.R;
import com.calrafen.tas.event.EventBus;
import com.calrafen.tas.fragment.market.ToOpenFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * 工具栏监听
 */
class ToolbarClickListener implements View.OnClickListener {
    /**
     * One listener serves every toolbar button and dispatches on the view id.
     */
    ToolbarClickListener(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Back also unregisters the fragment from EventBus, so it stops receiving events after
            // leaving.
            case R.id.tas_back_settings: {
                chartFragment.l().d();
                chartFragment.getActivity().e().c();
                EventBus.getInstance().unregister(chartFragment);

                break;
            }
            case R.id.tas_title: {
                // The chart layout is measured at click time, so it must already be laid out;
                // before layout the sizes are 0.
                RelativeLayout layout = (RelativeLayout) chartFragment.contentView.findViewById(R.id.chartLayout);
                chartFragment.chartWidth = layout.getWidth();
                chartFragment.chartHeight = layout.getHeight();

                AppLog.debug("ChartFragment-----------图表fragment-----------", String.format("mWidth:%s;mHeight:%s", chartFragment.chartWidth + "", chartFragment.chartHeight + ""));

                // A new goods popup is built on every title click and stored on the fragment.
                chartFragment.goodsPopup = chartFragment.createGoodsPopup(chartFragment.tabAdapter);
                // The negative y offset of chartHeight, taken from the bottom, places the popup
                // relative to the chart's height.
                chartFragment.goodsPopup.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -chartFragment.chartHeight);

                break;
            }
            case R.id.tas_add_choice: {
                // After adding or removing a choice, the buttons are updated before the choice
                // list is refreshed.
                chartFragment.addChoice();
                chartFragment.updateButtons();
                chartFragment.refreshChoices();

                break;
            }
            case R.id.tas_delete_choice: {
                chartFragment.deleteChoice();
                chartFragment.updateButtons();
                chartFragment.refreshChoices();
                break;
            }

            case R.id.chart_refreshBtn: {
                // Code 0 makes ChartHandler call updateChart(false).
                chartFragment.loadChart(chartFragment.goodsCode, chartFragment.getCurrentChartName(), 0);

                break;
            }

            case R.id.tas_chart_open: {
                // The open screen is built from the chart's exchange code and the global quantity
                // limit.
                ToOpenFragment toOpenFragment = new ToOpenFragment(chartFragment.getExchangeCode(), GlobalApplication.getInstance().getQuantityLimit());
                ((MainFragmentActivity) chartFragment.getActivity()).showFragment(toOpenFragment, "other", 1);
                break;


            }
            case R.id.tas_chart_close_buy: {
                // The argument 0 is passed for close-buy and 1 for close-sell.
                chartFragment.closePosition(0);
                break;
            }

            case R.id.tas_chart_close_sale: {
                chartFragment.closePosition(1);
                break;
            }
        }
    }

    final ChartFragment chartFragment;
}
