/*
 * Receives the settlement plan reply, casts it to a String and passes it straight to the
 * fragment's onPlansLoaded.
 */
package com.calrafen.tas.fragment.chart;

import com.android.volley.Response;

// 计划结算Response
final class PlanResponseListener implements Response.Listener {
    PlanResponseListener(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }


    @Override
    public void onResponse(Object response) {
        handlePlanResponse((String) response);
    }

    public void handlePlanResponse(String response) {
        chartFragment.onPlansLoaded(response);
    }

    final ChartFragment chartFragment;

}
