/*
 * Drawer listener for MaketFragmentMain whose four callbacks are empty, so opening, closing,
 * sliding or state changes of the drawer trigger no work here; it only keeps the fragment
 * reference.
 */
package com.calrafen.tas.fragment.market;

import android.view.View;

class DrawerCallback implements android.support.v4.widget.DrawerLayout.DrawerListener {

    public void onDrawerStateChanged(int newState) {
    }

    public void onDrawerOpened(View drawerView) {
    }

    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    public void onDrawerClosed(View drawerView) {
    }
    final MaketFragmentMain fragment;

    DrawerCallback(MaketFragmentMain maketfragmentmain) {
        super();
        this.fragment = maketfragmentmain;

    }
}
