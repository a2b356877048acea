/*
 * Holds the views of one choices row. ChoicesAdapter.getView fills it once and keeps it as the
 * row's tag, so recycled rows skip the view lookups, and bindItem writes item values into these
 * fields.
 */
package com.calrafen.tas.fragment.choices;

import android.widget.ImageView;
import android.widget.TextView;

class ChoicesItemHolder
{
    final   ChoicesAdapter adapter;
    ImageView    unreadIcon;
    /* 交易时间 */
    TextView    timeView;
    /* 商品名称 */
    TextView    nameView;
    /* 商品代码 */
    TextView    numberView;
    /* 卖价 */
    TextView    salePriceView;
    /* 最高价 */
    TextView    highPriceView;
    /* 最低价 */
    TextView    lowPriceView;
    /* 买价 */
    TextView    buyPriceView;
    /* 上涨下跌 */
    TextView    statusView;
    
    ChoicesItemHolder(ChoicesAdapter adapter)
    {
        this.adapter = adapter;
    }
    
}
