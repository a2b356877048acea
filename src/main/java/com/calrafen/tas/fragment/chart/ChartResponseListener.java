/*
 * Receives the reply to one chart request, tagged with a chart name and a message code. Nothing
 * happens while the fragment is hidden. A non-empty reply goes to a ChartDataRunnable started
 * through ThreadUtils; an empty reply, a null one or a request error posts the error toast to the
 * UI thread and hides the progress bar.
 */
package com.calrafen.tas.fragment.chart;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.ThreadUtils;

/**
 * 图表返回监听。
 */
class ChartResponseListener implements Response.ErrorListener, Response.Listener {

    public ChartResponseListener(ChartFragment chartFragment, String chartName, int messageWhat) {
        this.chartFragment = chartFragment;
        this.chartName = chartName;

        // Passed on unchanged as the what of the redraw message.
        this.messageWhat = messageWhat;
    }

    @Override
    public void onResponse(Object response) {
        handleChartResponse((String) response);
    }

    public void handleChartResponse(final String response) {
        AppLog.error("ChartFragment-----------图表fragment-----------", "返回得图表信息    " + response);

        // Responses that arrive while isHidden() is true are ignored.
        if (!chartFragment.isHidden()) {
            // With these checks both null and "" take the error branch.
            if (!"".equals(response) && response != null) {
                ThreadUtils.execute(new ChartDataRunnable(this, response));
            } else {
                this.chartFragment.getActivity().runOnUiThread(new ErrorToastRunnable(this));
                chartFragment.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("ChartFragment-----------图表fragment-----------", "图表请求失败    " + error);
        // Errors also require isAdded, since posting the toast goes through getActivity().
        if (chartFragment.isAdded() && !chartFragment.isHidden()) {
            this.chartFragment.getActivity().runOnUiThread(new ErrorToastRunnable(this));
            chartFragment.progressBar.setVisibility(View.GONE);
        }
    }

    final ChartFragment chartFragment;
    String chartName;
    int messageWhat;
}
