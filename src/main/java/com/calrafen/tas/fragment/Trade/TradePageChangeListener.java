package com.calrafen.tas.fragment.Trade;

import android.support.v4.view.cc;

/**
 * Page listener whose only job is forwarding the selected position to selectPage; scroll and state
 * events are ignored.
 */
class TradePageChangeListener implements cc {
    final TradeFragment tradeFragment;

    TradePageChangeListener(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
        this.tradeFragment.selectPage(position);
    }

    @Override
    public void b(int state) {
    }
}
