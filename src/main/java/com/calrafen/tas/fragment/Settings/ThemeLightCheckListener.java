/*
 * When its button becomes checked, stores 0 as ctCount in the fragment's account settings and
 * applies theme 0. Unchecking stores nothing, so the value only changes again when another
 * listener fires.
 */
package com.calrafen.tas.fragment.Settings;

import android.widget.CompoundButton;

class ThemeLightCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TasSettingThemeChangeFragment fragment;
    ThemeLightCheckListener(TasSettingThemeChangeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            fragment.accountSettings.setCtCount(0);
            fragment.applyTheme(0);
        }
    }
}
