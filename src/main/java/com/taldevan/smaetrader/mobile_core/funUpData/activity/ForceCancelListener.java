/*
 * Cancel-button handler for the forced-update dialog: stops FunUpDataService, then runs the
 * optional static cancel callback, then closes the dialog.
 */
package com.taldevan.smaetrader.mobile_core.funUpData.activity;

import android.content.Intent;
import android.view.View;

import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;

class ForceCancelListener implements View.OnClickListener {

    final ForceUpDataActivity activity ;

    ForceCancelListener(ForceUpDataActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.stopService(new Intent(activity, FunUpDataService.class));
        // The callback is a static field that may be unset, so it is called only when present.
        if (FunUpDataService.forceCancelListener != null) {
            FunUpDataService.forceCancelListener.onCancel();
        }
        activity.finish();
    }
}
