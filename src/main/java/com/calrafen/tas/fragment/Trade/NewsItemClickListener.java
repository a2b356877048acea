/*
 * Opens a news detail fragment for the tapped row, using the title data that NewsAdapter returns
 * for the clicked position. The declare date is passed raw when it has at most 6 characters and
 * through parseJsonDate otherwise, the same split NewsAdapter uses for the displayed time. The
 * class name fills both of the last two constructor arguments.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;
import android.widget.AdapterView;

import com.calrafen.tas.fragment.MenuNewsFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.news.data.NewsTitleData;
import com.calrafen.tas.view.MainFragmentActivity;

class NewsItemClickListener
        implements AdapterView.OnItemClickListener
{
    final MenuFragment menuFragment;

    NewsItemClickListener(MenuFragment param)
    {
        this.menuFragment = param;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // The list's adapter must be a NewsAdapter for this cast to succeed.
        NewsTitleData localNewsTitleData = ((NewsAdapter)paramAdapterView.getAdapter()).getNewsTitle(paramInt);
        String time = localNewsTitleData.getDeclareDate();
        MenuNewsFragment localMenuNewsFragment = null;
        if (time.length() <= 6) {
            localMenuNewsFragment = new MenuNewsFragment(localNewsTitleData.getNewsID(), localNewsTitleData.getTitle(), localNewsTitleData.getDeclareDate(), localNewsTitleData.getClassName(), localNewsTitleData.getClassName());
        } else {
            localMenuNewsFragment = new MenuNewsFragment(localNewsTitleData.getNewsID(), localNewsTitleData.getTitle(), GlobalApplication.getInstance().parseJsonDate(localNewsTitleData.getDeclareDate()), localNewsTitleData.getClassName(), localNewsTitleData.getClassName());
        }
        ((MainFragmentActivity)this.menuFragment.getActivity()).showFragment(localMenuNewsFragment, "trade", 0);
    }
}
