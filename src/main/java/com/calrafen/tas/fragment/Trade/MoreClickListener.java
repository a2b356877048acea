/*
 * Click handler for the "more" page that maps the view ids Choice1, Choice2, Choice4, Choice5 and
 * Choice6 to actions. Four of them create a fragment through its newInstance and show it under the
 * "other" tag with mode 1. Choice6 opens the exit dialog instead. Any other id does nothing.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.trade.order.AccountCostMode;
import com.calrafen.tas.view.MainFragmentActivity;

class MoreClickListener
        implements View.OnClickListener
{
    final MoreFragment moreFragment;

    MoreClickListener(MoreFragment param)
    {
        this.moreFragment = param;
    }

    @Override
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            case R.id.Choice1:
                AccountCostFragment localAccountCostFragment = AccountCostFragment.newInstance();
                // The account cost request is sent before the fragment is shown, so the query is
                // already under way when the screen appears.
                AccountCostMode localAccountCostMode = new AccountCostMode();
                localAccountCostMode.send(localAccountCostMode.buildAccountCostRequest());
                ((MainFragmentActivity)this.moreFragment.getActivity()).showFragment(localAccountCostFragment, "other", 1);
                break;
            case R.id.Choice2:
                SummaryFragment localSummaryFragment = SummaryFragment.newInstance();
                ((MainFragmentActivity)this.moreFragment.getActivity()).showFragment(localSummaryFragment, "other", 1);
                break;
            case R.id.Choice4:
                ClosedTicketFragment localClosedTicketFragment = ClosedTicketFragment.newInstance();
                ((MainFragmentActivity)this.moreFragment.getActivity()).showFragment(localClosedTicketFragment, "other", 1);
                break;
            case R.id.Choice5:
                TradeDetailFragment localTradeDetailFragment = TradeDetailFragment.newInstance();
                ((MainFragmentActivity)this.moreFragment.getActivity()).showFragment(localTradeDetailFragment, "other", 1);
                break;
            case R.id.Choice6:
                this.moreFragment.showExitDialog(this.moreFragment.getActivity());
                break;
            default:
                break;
        }
    }
}
