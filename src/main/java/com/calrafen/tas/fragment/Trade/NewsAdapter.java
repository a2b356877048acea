/*
 * List adapter over the detail list held by the global application. It keeps no copy, so the
 * count, items and rows always follow the current contents of that shared list. Rows use the
 * view-holder pattern, with a NewsViewHolder stored in each row's tag. Each row's icon comes from
 * the menu fragment's icon array at the same position.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.news.data.NewsTitleData;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

class NewsAdapter
        extends BaseAdapter
{
    final MenuFragment menuFragment;

    NewsAdapter(MenuFragment param)
    {
        this.menuFragment = param;
    }

    public NewsTitleData getNewsTitle(int paramInt)
    {
        // Same lookup as getItem but typed. The index must be within the detail list's size.
        return (NewsTitleData)GlobalApplication.getInstance().getDetailList().get(paramInt);
    }

    @Override
    public int getCount()
    {
        return GlobalApplication.getInstance().getDetailList().size();
    }

    @Override
    public Object getItem(int paramInt)
    {
        return GlobalApplication.getInstance().getDetailList().get(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
        // The position itself is the id, so ids move with the entries whenever the shared list
        // changes.
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        NewsViewHolder localNewsViewHolder;
        // A recycled row already carries its NewsViewHolder in its tag, so findViewById runs only
        // once for each inflated row.
        if (paramView == null)
        {
            localNewsViewHolder = new NewsViewHolder(this);
            paramView = LayoutInflater.from(this.menuFragment.getActivity()).inflate(R.layout.menu_news_item, null);
            localNewsViewHolder.titleText = ((TextView)paramView.findViewById(R.id.tas_txt_title));
            localNewsViewHolder.timeText = ((TextView)paramView.findViewById(R.id.tas_time));
            localNewsViewHolder.imageView = ((ImageView)paramView.findViewById(R.id.tas_img_news));
            paramView.setTag(localNewsViewHolder);
        }
        else
        {
            localNewsViewHolder = (NewsViewHolder)paramView.getTag();
        }
        String str1;
        // Dates of at most 6 characters are shown as they are. Longer ones go through
        // parseJsonDate and then DateUtils.formatTime. For example, a 5-character value is shown
        // untouched, while a 20-character one is converted.
        if (((NewsTitleData)GlobalApplication.getInstance().getDetailList().get(paramInt)).getDeclareDate().length() <= 6)
        {
            str1 = ((NewsTitleData)GlobalApplication.getInstance().getDetailList().get(paramInt)).getDeclareDate();
            localNewsViewHolder.timeText.setText(str1);
        }
        else
        {
            String str2 = GlobalApplication.getInstance().parseJsonDate(((NewsTitleData)GlobalApplication.getInstance().getDetailList().get(paramInt)).getDeclareDate());
            localNewsViewHolder.timeText.setText(DateUtils.formatTime(str2));
        }
        localNewsViewHolder.titleText.setText(((NewsTitleData)GlobalApplication.getInstance().getDetailList().get(paramInt)).getTitle());
        // The icon array needs at least as many entries as the detail list, because it is indexed
        // by the same position.
        localNewsViewHolder.imageView.setBackgroundResource(this.menuFragment.getIcons()[paramInt]);
        return paramView;
    }
}
