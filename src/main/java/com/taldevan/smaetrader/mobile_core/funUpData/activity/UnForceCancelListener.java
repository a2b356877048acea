/*
 * Cancel-button handler for the optional-update dialog: stops FunUpDataService and closes the
 * dialog, calling no cancel callback, unlike the forced variant.
 */
package com.taldevan.smaetrader.mobile_core.funUpData.activity;

import android.content.Intent;
import android.view.View;

import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;

class UnForceCancelListener implements View.OnClickListener {

    final UnForceUpDataActivity  activity ;

    UnForceCancelListener(UnForceUpDataActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.stopService(new Intent(activity, FunUpDataService.class));
        activity.finish();
    }
}
