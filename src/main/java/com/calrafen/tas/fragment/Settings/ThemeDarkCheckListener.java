/*
 * When its button becomes checked, stores 1 as ctCount in the fragment's account settings and
 * applies theme 1. Unchecking stores nothing, so the value only changes again when another
 * listener fires.
 */
package com.calrafen.tas.fragment.Settings;

import android.widget.CompoundButton;

class ThemeDarkCheckListener implements  CompoundButton.OnCheckedChangeListener {
    final TasSettingThemeChangeFragment fragment;
    ThemeDarkCheckListener(TasSettingThemeChangeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            fragment.accountSettings.setCtCount(1);
            fragment.applyTheme(1);
        }

    }
}
