/*
 * Opens a new ToOpenFragment on click through the host activity's showFragment with arguments
 * "other" and 1, the same way the account cost button does; the host must be a
 * MainFragmentActivity.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.fragment.market.ToOpenFragment;
import com.calrafen.tas.view.MainFragmentActivity;

class TradeOpenMarketClickListener implements View.OnClickListener {
    final TradeFragment tradeFragment;

    TradeOpenMarketClickListener(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    public void onClick(View v) {
        ToOpenFragment fragment = new ToOpenFragment();
        ((MainFragmentActivity)this.tradeFragment.getActivity()).showFragment(fragment, "other", 1);
    }
}
