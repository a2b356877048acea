/*
 * Update-button handler for the forced-update dialog: it blocks repeat taps, starts the download
 * through the shared UpdateNotifier, then closes the dialog.
 */
package com.taldevan.smaetrader.mobile_core.funUpData.activity;

import android.view.View;

import com.taldevan.smaetrader.mobile_core.funUpData.control.UpdateNotifier;

class ForceUpdateListener implements View.OnClickListener {

    final ForceUpDataActivity  activity ;

    ForceUpdateListener(ForceUpDataActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.updateButton.setClickable(false);
        UpdateNotifier.getInstance(activity).startDownload();
        activity.finish();
    }
}
