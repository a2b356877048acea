package com.calrafen.tas.fragment.market;

import android.view.View;

/**
 * Drawer callbacks are all no-ops; the class only keeps a reference to the owning fragment.
 */
class DrawerCallback implements android.support.v4.widget.d {

    public void a(int newState) {
    }

    public void a(View drawerView) {
    }

    public void a(View drawerView, float slideOffset) {
    }

    public void b(View drawerView) {
    }
    final MaketFragmentMain fragment;

    DrawerCallback(MaketFragmentMain maketfragmentmain) {
        super();
        this.fragment = maketfragmentmain;

    }
}
