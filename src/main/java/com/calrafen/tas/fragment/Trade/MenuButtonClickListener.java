/*
 * Dispatches clicks on home menu icons by comparing each view's Integer tag against the first row
 * of AppConfig.homeIconIds. ViewPagerFragment tags every grid cell with its icon id, so the tag
 * tells which entry was pressed. Each of the six matches opens a different screen through the host
 * MainFragmentActivity. A tag that matches none of them is ignored.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.fragment.Settings.TasSettingsMain;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

class MenuButtonClickListener
        implements View.OnClickListener
{
    final MenuFragment menuFragment;

    MenuButtonClickListener(MenuFragment param)
    {
        this.menuFragment = param;
    }

    @Override
    public void onClick(View paramView)
    {
        // Every view using this listener must carry an Integer tag, because the cast and the
        // unboxing depend on it. The tag is read again for each comparison, in order from column 0
        // to 5.
        if (((Integer)paramView.getTag()).intValue() == AppConfig.homeIconIds[0][0]) {
            ((MainFragmentActivity)this.menuFragment.getActivity()).showChoices();
        } else if (((Integer)paramView.getTag()).intValue() == AppConfig.homeIconIds[0][1]) {
            ((MainFragmentActivity)this.menuFragment.getActivity()).showMarket();
        } else if (((Integer)paramView.getTag()).intValue() == AppConfig.homeIconIds[0][2])
        {
            ((MainFragmentActivity)this.menuFragment.getActivity()).selectTab(3);
            // Status code 0 sends the user to login through the menu fragment. Any other status
            // opens a new TradeFragment under the "trade" tag. In both cases tab 3 is selected
            // first.
            if (GlobalApplication.getInstance().getStatusCode() == 0)
            {
                this.menuFragment.openLogin();
            }
            else
            {
                TradeFragment localTradeFragment = new TradeFragment();
                ((MainFragmentActivity)this.menuFragment.getActivity()).showFragment(localTradeFragment, "trade", 0);
            }
        }
        else if (((Integer)paramView.getTag()).intValue() == AppConfig.homeIconIds[0][3]) {
            ((MainFragmentActivity)this.menuFragment.getActivity()).showInformation();
        } else if (((Integer)paramView.getTag()).intValue() == AppConfig.homeIconIds[0][4]) {
            ((MainFragmentActivity)this.menuFragment.getActivity()).showNotice();
        } else if (((Integer)paramView.getTag()).intValue() == AppConfig.homeIconIds[0][5])
        {
            TasSettingsMain localTasSettingsMain = new TasSettingsMain();
            ((MainFragmentActivity)this.menuFragment.getActivity()).showFragment(localTasSettingsMain, "trade", 0);
        }
    }
}
