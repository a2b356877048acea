/*
 * Supplies the trade screen's tab fragments to its ViewPager and can force one page to be rebuilt
 * on reload.
 */
package com.calrafen.tas.fragment.Trade;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

class TradePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private ArrayList fragments;
    private int positionQueryCount = 0;
    private boolean refresh;
    private int targetPosition;
    final TradeFragment tradeFragment;

    public TradePagerAdapter(TradeFragment tradeFragment, android.support.v4.app.FragmentManager fragmentManager, ArrayList fragments) {
        super(fragmentManager);
        this.tradeFragment = tradeFragment;
        // A shallow copy, so later changes to the caller's list reach the adapter only through
        // reload.
        this.fragments = (ArrayList)fragments.clone();
        System.gc();
    }

    public int getItemPosition(Object object) {
        int result;
        // -2 is POSITION_NONE, which makes the pager drop and recreate that page. With
        // targetPosition 2 after a reload, calls one and two get the default position and the
        // third gets -2; with -1 the first call does. Clearing refresh means at most one page per
        // reload is dropped.
        if(this.refresh && (this.targetPosition == this.positionQueryCount || this.targetPosition == -1)) {
            this.refresh = false;
            result = -2;
        } else {
            ++this.positionQueryCount;
            result = super.getItemPosition(object);
        }

        return result;
    }

    public Fragment getItem(int position) {
        return (Fragment)this.fragments.get(position);
    }

    public int getCount() {
        // The page count comes from tabTitles, so the fragment list needs at least that many
        // entries.
        return TradeFragment.tabTitles.length;
    }

    public CharSequence getPageTitle(int position) {
        return TradeFragment.tabTitles[position];
    }

    /**
     * Resets the query count before notifying, so the position counting in getItemPosition(Object) starts again
     * from zero.
     */
    public void reload(ArrayList fragments, boolean refresh, int targetPosition) {
        this.fragments = (ArrayList)fragments.clone();
        this.refresh = refresh;
        this.targetPosition = targetPosition;
        this.positionQueryCount = 0;
        System.gc();
        this.notifyDataSetChanged();
    }
}
