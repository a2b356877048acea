/*
 * Opens the account cost screen on click through the host activity's showFragment, with arguments
 * "other" and 1; the host must be a MainFragmentActivity.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.view.MainFragmentActivity;

class TradeAccountCostClickListener implements View.OnClickListener {
    final TradeFragment tradeFragment;

    TradeAccountCostClickListener(TradeFragment tradeFragment) {
        this.tradeFragment = tradeFragment;
    }

    public void onClick(View v) {
        AccountCostFragment fragment = AccountCostFragment.newInstance();
        ((MainFragmentActivity)this.tradeFragment.getActivity()).showFragment(fragment, "other", 1);
    }
}
