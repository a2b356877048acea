/*
 * Parses the tick history reply, a JSON array, into ChartRightTIKData items appended to the
 * loader's tikList, then passes that list to the fragment's onTikDataLoaded.
 */
package com.calrafen.tas.fragment.chart;

import android.support.v4.app.Fragment;

import com.android.volley.Response;
import com.calrafen.tas.fragment.chart.data.ChartRightTIKData;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

class TikResponseListener implements Response.Listener {
    final TikDataLoader owner;
    final Fragment fragment;

    TikResponseListener(TikDataLoader owner, Fragment fragment){
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseTikResponse((String) response);
    }

    public void parseTikResponse(String response) {
        // 联网成功
        AppLog.warn(owner.logTag, " TIK数据   " + response);
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            JSONArray jsonArray = new JSONArray(response);

            for (int j = 0; j < jsonArray.length(); j++) {
                // Each element's JSON text is read back by Gson into one item.
                ChartRightTIKData item = (ChartRightTIKData) gson.fromJson(jsonArray.getString(j), ChartRightTIKData.class);
                owner.tikList.add(item);
            }

            ((ChartRightFragment) fragment).onTikDataLoaded(owner.tikList);
        } catch (JSONException e) {
            // On a JSON error the fragment is not notified, and items parsed before it stay in
            // tikList.
            e.printStackTrace();
        }
    }
}
