/*
 * Maps the navigation buttons to tab indices on the host activity: main is 0, business 1, self 2
 * and info 4. The trader button does not select a tab itself but calls the menu fragment's
 * openTrade. Index 3 is selected by other listeners before they show the login or trade screens.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.view.MainFragmentActivity;

class NavButtonClickListener
        implements View.OnClickListener
{
    final MenuFragment menuFragment;

    NavButtonClickListener(MenuFragment param)
    {
        this.menuFragment = param;
    }

    @Override
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            case R.id.MainButton:
                ((MainFragmentActivity)this.menuFragment.getActivity()).selectTab(0);
                break;
            case R.id.BusinessButton:
                ((MainFragmentActivity)this.menuFragment.getActivity()).selectTab(1);
                break;
            case R.id.SelfButton:
                ((MainFragmentActivity)this.menuFragment.getActivity()).selectTab(2);
                break;
            case R.id.InfoButton:
                ((MainFragmentActivity)this.menuFragment.getActivity()).selectTab(4);
                break;
            case R.id.TraderButton:
                this.menuFragment.openTrade();
                break;
        }
    }
}
