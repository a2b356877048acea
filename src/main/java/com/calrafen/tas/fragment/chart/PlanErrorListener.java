package com.calrafen.tas.fragment.chart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On any request error, the fragment reloads the plans.
 */
final class PlanErrorListener  implements Response.ErrorListener {
    PlanErrorListener(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This retry has no limit, so every failure starts another request.
        chartFragment.loadSettlementPlans();
    }

    final ChartFragment chartFragment;

}
