/*
 * Radio-group listener for the login screen whose switch has only a default branch, so every
 * checked-id change returns with no effect.
 */
package com.calrafen.tas.fragment;

import android.widget.RadioGroup;

class LoginAccountRadioListener implements RadioGroup.OnCheckedChangeListener {

    final LoginAccountFragment fragment;

    LoginAccountRadioListener(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            default:
                return;
        }
    }
}
