/*
 * Update-button handler for the optional-update dialog: it disables the button, starts the
 * download through the UpdateNotifier singleton and finishes the dialog.
 */
package com.taldevan.smaetrader.mobile_core.funUpData.activity;

import android.view.View;

import com.taldevan.smaetrader.mobile_core.funUpData.control.UpdateNotifier;

class UnForceUpdateListener implements View.OnClickListener {

    final UnForceUpDataActivity  activity ;

    UnForceUpdateListener(UnForceUpDataActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.updateButton.setClickable(false);
        UpdateNotifier.getInstance(activity).startDownload();
        activity.finish();
    }

}
