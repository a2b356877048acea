/*
 * Dispatches clicks on the chart screen's toolbar and trade buttons by view id: leaving the
 * screen, opening the goods picker, adding or removing a choice, reloading the chart, opening a
 * position and closing a buy or sale position. Ids not listed fall through and do nothing.
 */
package com.calrafen.tas.fragment.chart;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.calrafen.tas.R;
import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.fragment.market.ToOpenFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

/**
 * 工具栏监听
 */
class ToolbarClickListener implements View.OnClickListener {
    ToolbarClickListener(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tas_back_settings: {
                // The child stack is popped at once, then a pop of the activity's stack is queued.
                chartFragment.getChildFragmentManager().popBackStackImmediate();
                chartFragment.getActivity().getSupportFragmentManager().popBackStack();
                // Unregistered on leaving so the fragment gets no more bus events.
                EventBus.getInstance().unregister(chartFragment);

                break;
            }
            case R.id.tas_title: {
                RelativeLayout layout = (RelativeLayout) chartFragment.fragmentView.findViewById(R.id.chartLayout);
                // The chart layout's size is stored on the fragment before createGoodsPopup runs,
                // and the height also places the popup.
                chartFragment.popupWidth = layout.getWidth();
                chartFragment.popupHeight = layout.getHeight();

                AppLog.debug("ChartFragment-----------图表fragment-----------", String.format("mWidth:%s;mHeight:%s", chartFragment.popupWidth + "", chartFragment.popupHeight + ""));

                chartFragment.popupWindow = chartFragment.createGoodsPopup(chartFragment.mainActivity);
                // Placed at the bottom centre, offset by minus the layout height.
                chartFragment.popupWindow.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -chartFragment.popupHeight);

                break;
            }
            case R.id.tas_add_choice: {
                chartFragment.addChoice();
                // After a choice change the trade buttons and the choice list are both refreshed.
                chartFragment.updateTradeButtons();
                chartFragment.refreshChoices();

                break;
            }
            case R.id.tas_delete_choice: {
                chartFragment.removeChoice();
                chartFragment.updateTradeButtons();
                chartFragment.refreshChoices();
                break;
            }

            case R.id.chart_refreshBtn: {
                // Reloads the current cycle with code 0.
                chartFragment.loadChartData(chartFragment.goodsCode, chartFragment.getCurrentCycle(), 0);

                break;
            }

            case R.id.tas_chart_open: {
                // Needs the activity to be a MainFragmentActivity for the cast below.
                ToOpenFragment toOpenFragment = new ToOpenFragment(chartFragment.getGoodsCode(), GlobalApplication.getInstance().getQuantityLimit());
                ((MainFragmentActivity) chartFragment.getActivity()).showFragment(toOpenFragment, "other", 1);
                break;


            }
            case R.id.tas_chart_close_buy: {
                // The buy button passes 0 and the sale button 1.
                chartFragment.showClosePosition(0);
                break;
            }

            case R.id.tas_chart_close_sale: {
                chartFragment.showClosePosition(1);
                break;
            }
        }
    }

    final ChartFragment chartFragment;
}
