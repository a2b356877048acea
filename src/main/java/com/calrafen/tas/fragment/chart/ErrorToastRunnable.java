/*
 * Shows the chart-data error toast through the fragment's shared toast field;
 * ChartResponseListener posts it with runOnUiThread.
 */
package com.calrafen.tas.fragment.chart;

import android.widget.Toast;

import com.calrafen.tas.R;

class ErrorToastRunnable implements Runnable {
    ErrorToastRunnable(ChartResponseListener chartResponseListener) {
        this.chartResponseListener = chartResponseListener;
    }

    @Override
    public void run() {
        // Cancelling the previous toast first keeps repeated failures from queuing a string of
        // toasts.
        if (chartResponseListener.chartFragment.toast != null) {
            chartResponseListener.chartFragment.toast.cancel();
        }
        chartResponseListener.chartFragment.toast = Toast.makeText(chartResponseListener.chartFragment.getActivity(), chartResponseListener.chartFragment.getString(R.string.tas_chart_data_error), Toast.LENGTH_SHORT);
        chartResponseListener.chartFragment.toast.show();
    }

    final ChartResponseListener chartResponseListener;
}
