/*
 * Writes the auto-refresh switch's state into the fragment's account settings as flag005. Changes
 * from any other button are ignored, so the listener can be shared across buttons.
 */
package com.calrafen.tas.fragment.Settings;

import android.widget.CompoundButton;

import com.calrafen.tas.R;

class AutoRefreshCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ParamSettings settings;
    AutoRefreshCheckListener(ParamSettings settings) {
        this.settings = settings;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tas_sw_auto_refresh:
                settings.accountSettings.setFlag005(isChecked);
                break;
            default:
                break;
        }
    }
}
