/*
 * Dialog button handler that ignores the clicked dialog itself, dismisses the fragment's dialog
 * helper instead, then refreshes the host's current fragment; the host must be a
 * MainFragmentActivity for the cast to succeed.
 */
package com.calrafen.tas.fragment.Trade;

import com.calrafen.tas.view.MainFragmentActivity;
import android.content.DialogInterface;

class ConfirmLimitClosedListener implements DialogInterface.OnClickListener{

    final LimitClosedFragment fragment;

    ConfirmLimitClosedListener(LimitClosedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //关闭dialog和dialog中的子fragment
        fragment.getDialogHelper().dismiss();
        //刷新页面fragment
        ((MainFragmentActivity) fragment.getActivity()).refreshCurrentFragment();
    }
}
