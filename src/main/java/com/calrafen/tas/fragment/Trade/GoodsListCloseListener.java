/*
 * Closes the goods list screen on click by popping the top entry of the hosting activity's back
 * stack.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

class GoodsListCloseListener implements View.OnClickListener {
    final GoodsListFragment fragment;

    GoodsListCloseListener(GoodsListFragment goodsListFragment) {
        this.fragment = goodsListFragment;
    }

    public void onClick(View v) {
        this.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
