package com.calrafen.tas.fragment.chart;

import android.support.v4.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.ArrayList;

/**
 * Loads the latest tick history for one goods code and passes it to a ChartRightFragment.
 */
public class TikDataLoader {

    String logTag = "  --------- ChartRightControl ----------- ";
    /**
     * The list is shared with TikResponseListener and cleared on each load. Two overlapping loads
     * would add their results into the same list.
     */
    ArrayList tikList = null;

    /**
     * This value is sent as topN to cap the number of ticks returned.
     */
    private String topCount = "20";

    public void loadTikHistory(Fragment fragment, String ccSocket, String goodsCode) {
        if (tikList == null) {
            tikList = new ArrayList();
        }
        tikList.clear();
        String now = DateUtils.getCurrentTime();
        // The start and end times have their space replaced with T, giving values such as
        // "2000-01-01T23:59".
        String tikUrl = String.format("%s/GetHistoryTik?&symbol=%s&startTime=%s&endTime=%s&topN=%s", ccSocket, goodsCode, "2000-01-01 23:59".replace(" ", "T"), now.replace(" ", "T"),
                topCount);

        AppLog.warn(logTag, tikUrl);

        // Each call creates a new request queue.
        RequestQueue tikRequestQueue = Volley.newRequestQueue(fragment.getActivity());

        StringRequest jsonRequest;
        jsonRequest = new StringRequest(tikUrl, new TikResponseListener(this, fragment), new TikErrorListener(this, fragment));
        // The request has a 30000 ms timeout, 1 retry and a backoff multiplier of 1.0.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        tikRequestQueue.add(jsonRequest);

    }
}
