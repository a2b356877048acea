/*
 * Click handler that reloads the screen by asking the host, which must be a MainFragmentActivity
 * for the cast to succeed, to refresh its current fragment.
 */
package com.calrafen.tas.fragment.Trade;

import com.calrafen.tas.view.MainFragmentActivity;
import android.view.View;

/**
 * 点击后刷新页面
 * */

class LimitListClickListener implements View.OnClickListener{

    final LimitListFragment fragment;

    LimitListClickListener(LimitListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainFragmentActivity) fragment.getActivity()).refreshCurrentFragment();
    }
}
