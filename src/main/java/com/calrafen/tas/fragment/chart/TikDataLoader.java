package com.calrafen.tas.fragment.chart;

import android.support.v4.app.Fragment;

import com.taldevan.smaetrader.mobile_core.network.VolleyHelper;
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

        // Sent on the app's one request queue, with a 30000 ms timeout, 1 retry and a backoff
        // multiplier of 1.0; untagged, so the chart's cancelAll of its activity's requests
        // leaves it.
        VolleyHelper.addRequest(tikUrl, null, new TikResponseListener(this, fragment), new TikErrorListener(this, fragment));

    }
}
