/*
 * Builds the trade screen's tab pager on its looper when message 1 arrives: it installs a new
 * TradePagerAdapter over pageFragments, attaches the tab indicator and, if the fragment still has
 * an activity, calls dismissProgress.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrafen.tas.view.BaseActivity;

class TradeTabsHandler extends Handler {
    final TradeFragment tradeFragment;

    TradeTabsHandler(TradeFragment tradeFragment, Looper looper) {
        super(looper);
        this.tradeFragment = tradeFragment;
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                this.tradeFragment.viewPager.setAdapter(new TradePagerAdapter(this.tradeFragment, this.tradeFragment.fragmentManager, this.tradeFragment.pageFragments));
                this.tradeFragment.tabIndicator.setViewPager(this.tradeFragment.viewPager);
                if(this.tradeFragment.getActivity() != null) {
                    ((BaseActivity)this.tradeFragment.getActivity()).dismissProgress();
                }
            // Case 1 falls through here, so every handled message also clears queued messages with
            // the same what.
            default:
                removeMessages(msg.what);
                super.handleMessage(msg);
        }
    }
}
