/*
 * Serves a fixed list of page views to a ViewPager, using each view itself as the page key.
 */
package com.calrafen.tas.fragment.Trade;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class ClosedPagerAdapter extends android.support.v4.view.PagerAdapter {
    private ArrayList views;
    final ClosedFragment fragment;

    public ClosedPagerAdapter(ClosedFragment closedFragment, ArrayList views) {
        this.fragment = closedFragment;
        this.views = views;
    }

    /**
     * Returning the view as the key lets isViewFromObject match by identity; container must be a
     * ViewPager.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView((View)this.views.get(position));
        return this.views.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skips removal when the view list is null or empty, so clearing the list before pages are
        // destroyed does not throw.
        if(this.views != null && !this.views.isEmpty()) {
            container.removeView((View)this.views.get(position));
        }

    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getCount() {
        return this.views.size();
    }
}
