/*
 * Click listener for the news menu fragment that passes any click to the main activity's back
 * handling; the host must be a MainFragmentActivity or the cast throws.
 */
package com.calrafen.tas.fragment;

import android.view.View;

import com.calrafen.tas.view.MainFragmentActivity;

class MenuNewsClickListener implements View.OnClickListener {

    final MenuNewsFragment fragment;

    MenuNewsClickListener(MenuNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainFragmentActivity) fragment.getActivity()).handleBack();
    }
}
