/*
 * Clicking checks whiteThemeRadio and unchecks blackThemeRadio. The stored theme changes only
 * through whatever check listeners those two buttons carry.
 */
package com.calrafen.tas.fragment.Settings;

import android.view.View;

class ThemeDarkClickListener implements View.OnClickListener {
    final TasSettingThemeChangeFragment fragment;

    ThemeDarkClickListener(TasSettingThemeChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.blackThemeRadio.setChecked(false);
        fragment.whiteThemeRadio.setChecked(true);

    }
}
