/*
 * Routes a click either to the login screen or to the account center, depending on whether the
 * global application holds a login id. The menu fragment supplies the host activity for both
 * paths.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.fragment.AccountCenter;
import com.calrafen.tas.fragment.LoginAccountFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

class AccountClickListener
        implements View.OnClickListener
{
    final MenuFragment menuFragment;

    AccountClickListener(MenuFragment param)
    {
        this.menuFragment = param;
    }

    @Override
    public void onClick(View paramView)
    {
        // An empty login id means no account is logged in. Tab index 3 is selected before the
        // login fragment is shown under the "login" tag.
        if ("".equals(GlobalApplication.getInstance().getLoginId()))
        {
            ((MainFragmentActivity)this.menuFragment.getActivity()).selectTab(3);
            LoginAccountFragment localLoginAccountFragment = new LoginAccountFragment();
            ((MainFragmentActivity)this.menuFragment.getActivity()).showFragment(localLoginAccountFragment, "login", 0);
        }
        else
        {
            AccountCenter localAccountCenter = new AccountCenter();
            ((MainFragmentActivity)this.menuFragment.getActivity()).showFragment(localAccountCenter, "trade", 0);
        }
    }
}
