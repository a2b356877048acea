package com.calrafen.tas.fragment.Settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrafen.tas.R;

/**
 * Matches the chosen item by its shown text, not its position, so the item labels must equal the
 * trade_day, trade_week and trade_always strings.
 */
class TradeDaySelectListener implements AdapterView.OnItemSelectedListener {
    final ParamSettings settings;
    TradeDaySelectListener(ParamSettings settings) {
        this.settings = settings;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        // The three choices store 0, 1 and 3; any text that matches none of them leaves the stored
        // value unchanged. The text is the adapter's item (the row shows it), as the host may pass
        // no row view.
        if (settings.getString(R.string.trade_day).equals(
                parent.getItemAtPosition(position).toString().trim())) {
            settings.accountSettings.setRetryCount(0);
        } else if (settings.getString(R.string.trade_week).equals(
                parent.getItemAtPosition(position).toString().trim())) {
            settings.accountSettings.setRetryCount(1);
        } else if (settings.getString(R.string.trade_always).equals(
                parent.getItemAtPosition(position).toString().trim())) {
            settings.accountSettings.setRetryCount(3);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
