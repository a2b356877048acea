/*
 * Opens the navigation drawer of the parent MaketFragmentMain when the goods fragment's back
 * control is tapped. The parent must be of that type or the cast fails.
 */
package com.calrafen.tas.fragment.market;

import android.view.View;

class BackClickListener
        implements android.view.View.OnClickListener {

    public void onClick(View v) {
        ((MaketFragmentMain)fragment.getParentFragment()).openDrawer();
    }
    final MaketGoodsFragment fragment;

    BackClickListener(MaketGoodsFragment maketgoodsfragment) {
        super();
        this.fragment = maketgoodsfragment;
    }
}
