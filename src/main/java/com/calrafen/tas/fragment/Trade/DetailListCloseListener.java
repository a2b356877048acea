/*
 * Closes the detail list screen on click by popping the top entry of the hosting activity's back
 * stack.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

class DetailListCloseListener implements View.OnClickListener {
    final DetailListFragment fragment;

    DetailListCloseListener(DetailListFragment detailListFragment) {
        this.fragment = detailListFragment;
    }

    public void onClick(View v) {
        this.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
