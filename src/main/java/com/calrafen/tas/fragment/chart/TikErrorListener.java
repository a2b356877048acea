/*
 * On a failed tick history request, logs the error message under the loader's tag and tells the
 * fragment to show its tick error.
 */
package com.calrafen.tas.fragment.chart;

import android.support.v4.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

class TikErrorListener implements Response.ErrorListener {

    final TikDataLoader owner;
    final Fragment fragment;

    TikErrorListener(TikDataLoader owner, Fragment fragment){
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // fragment must be a ChartRightFragment, or the cast below throws.
        AppLog.warn(owner.logTag, error.getMessage());
        // 失败
        ((ChartRightFragment) fragment).showTikError();
    }
}
