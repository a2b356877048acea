/*
 * Maps the spinner position to a status value and mirrors it into GlobalApplication.dataVersion.
 * It then asks the host activity to redraw its gain/deficit view.
 */
package com.calrafen.tas.fragment.Settings;

import android.view.View;
import android.widget.AdapterView;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

class ExpandTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final ParamSettings settings;
    ExpandTypeSelectListener(ParamSettings settings) {
        this.settings = settings;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Position 0 stores 0 in both places and position 1 stores 1. Any other position leaves
        // both as they were, but the refresh still runs. The cast needs the host to be a
        // MainFragmentActivity.
        if (position == 0) {
            settings.accountSettings.setStatus(0);
            GlobalApplication.dataVersion = 0;
        } else if (position == 1) {
            settings.accountSettings.setStatus(1);
            GlobalApplication.dataVersion = 1;
        }
        ((MainFragmentActivity) settings.getActivity()).refreshGainDeficitView();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
