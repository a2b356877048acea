/*
 * Writes the trade-confirm button's state into the fragment's account settings as flag004. Changes
 * from any other button are ignored, so the listener can be shared across buttons.
 */
package com.calrafen.tas.fragment.Settings;

import android.widget.CompoundButton;

import com.calrafen.tas.R;

class TradeConfirmCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ParamSettings settings;
    TradeConfirmCheckListener(ParamSettings settings) {
        this.settings = settings;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tas_trade_confirm:
                settings.accountSettings.setFlag004(isChecked);
                break;
            default:
                break;
        }
    }
}
