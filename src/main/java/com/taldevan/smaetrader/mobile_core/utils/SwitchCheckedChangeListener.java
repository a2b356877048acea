/*
 * Passes a switch toggle to the preference's changeChecked and sets the switch back when that call
 * refuses.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.widget.CompoundButton;

/**
 * 把设置项里 Switch 的切换交给 SwitchPreference; 被监听者拒绝时开关复原
 */
class SwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SwitchPreference preference;

	SwitchCheckedChangeListener(SwitchPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!preference.changeChecked(isChecked)) {
			// Setting it back fires this listener again with the old value, which also goes
			// through changeChecked.
			buttonView.setChecked(!isChecked);
		}
	}
}
