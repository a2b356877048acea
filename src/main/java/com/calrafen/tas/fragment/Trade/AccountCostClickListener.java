/*
 * Closes the account cost screen by popping the top entry of the host activity's fragment back
 * stack.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

class AccountCostClickListener
        implements View.OnClickListener
{
    final AccountCostFragment accountFragment;

    AccountCostClickListener(AccountCostFragment param)
    {
        this.accountFragment = param;
    }

    @Override
    public void onClick(View paramView)
    {
        this.accountFragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
