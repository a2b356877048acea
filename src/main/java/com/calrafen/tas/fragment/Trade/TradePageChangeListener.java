/*
 * Tells the trade fragment which tab is now selected by forwarding the pager's selected position
 * to selectPage; scroll progress and scroll state changes are ignored.
 */
package com.calrafen.tas.fragment.Trade;

import android.support.v4.view.ViewPager;

class TradePageChangeListener implements ViewPager.OnPageChangeListener {
    final TradeFragment tradeFragment;

    TradePageChangeListener(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.tradeFragment.selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
