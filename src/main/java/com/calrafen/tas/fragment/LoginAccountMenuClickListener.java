/*
 * Menu-button listener on the login screen that hands any click to the main activity's back
 * handling; the host must be a MainFragmentActivity or the cast throws.
 */
package com.calrafen.tas.fragment;

import android.view.View;

import com.calrafen.tas.view.MainFragmentActivity;

class LoginAccountMenuClickListener implements View.OnClickListener {

    final LoginAccountFragment fragment;

    LoginAccountMenuClickListener(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainFragmentActivity) fragment.getActivity()).handleBack();
    }
}
