package com.calrafen.tas.fragment.chart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a request error, the fragment shows the load-error dialog, whose OK reloads the plans.
 */
final class PlanErrorListener  implements Response.ErrorListener {
    PlanErrorListener(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The user chooses on the dialog whether to reload, so failures do not start requests
        // without end.
        if (chartFragment.isAdded()) {
            chartFragment.showLoadError(1);
        }
    }

    final ChartFragment chartFragment;

}
