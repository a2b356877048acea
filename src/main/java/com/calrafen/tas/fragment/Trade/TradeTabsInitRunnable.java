/*
 * Fills the five tab slots of pageFragments with new page fragments after a 300 ms pause, then
 * asks the trade fragment's handler to build the pager.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Message;

class TradeTabsInitRunnable implements Runnable {
    final TradeFragment tradeFragment;

    TradeTabsInitRunnable(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    public void run() {
        try {
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // set replaces existing entries, so pageFragments must already hold at least five items.
        this.tradeFragment.pageFragments.set(0, new PositionFragment(this.tradeFragment));
        this.tradeFragment.pageFragments.set(1, new SummaryFragment(this.tradeFragment));
        this.tradeFragment.pageFragments.set(2, new UndoFragment(this.tradeFragment));
        this.tradeFragment.pageFragments.set(3, new TradeDetailFragment(this.tradeFragment));
        this.tradeFragment.pageFragments.set(4, new ClosedTicketFragment(this.tradeFragment));
        // what 1 is the value TradeTabsHandler treats as the signal to install the adapter.
        Message message = Message.obtain(this.tradeFragment.messageHandler);
        message.what = 1;
        this.tradeFragment.messageHandler.sendMessage(message);
    }
}
