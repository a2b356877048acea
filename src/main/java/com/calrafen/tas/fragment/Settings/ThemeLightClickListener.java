/*
 * Clicking checks blackThemeRadio and unchecks whiteThemeRadio. The stored theme changes only
 * through whatever check listeners those two buttons carry.
 */
package com.calrafen.tas.fragment.Settings;

import android.view.View;

class ThemeLightClickListener implements View.OnClickListener {
    final TasSettingThemeChangeFragment fragment;
    ThemeLightClickListener(TasSettingThemeChangeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.blackThemeRadio.setChecked(true);
        fragment.whiteThemeRadio.setChecked(false);
    }
}
