/*
 * Toggle listener for the login switch that writes each new toggle state into the fragment's login
 * preferences through setFlag998, so the latest position wins.
 */
package com.calrafen.tas.fragment;

import android.view.View;

import com.taldevan.smaetrader.mobile_core.callbacks.ViewToggleListener;

class LoginAccountSwitchListener implements ViewToggleListener {

    final LoginAccountFragment fragment;

    LoginAccountSwitchListener(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(View widget, boolean isToggle) {
        fragment.loginPreferences.setFlag998(isToggle);
    }
}
