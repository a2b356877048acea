/*
 * Cancel button of the limit-close form: it dismisses the dialog through the fragment's dialog
 * helper, then asks the host activity to refresh its current fragment.
 */
package com.calrafen.tas.fragment.Trade;

import com.calrafen.tas.view.MainFragmentActivity;
import android.view.View;

/**
 * 限价平仓-取消
 * */

class ClosedCancelListener implements View.OnClickListener{

    final LimitClosedFragment fragment;

    ClosedCancelListener(LimitClosedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //关闭dialog和dialog中的子fragment
        fragment.getDialogHelper().dismiss();
        //刷新页面fragment
        ((MainFragmentActivity) fragment.getActivity()).refreshCurrentFragment();
    }
}
