/*
 * Switches the goods list to another market when a header item is tapped, using the
 * GoodsHeadItemData stored in the view's tag. A tap on the market that is already selected is
 * ignored. Otherwise the market id, type and exchange are updated, the item is highlighted and the
 * matching goods are loaded.
 */
package com.calrafen.tas.fragment.market;

import android.view.View;
import android.widget.LinearLayout;

import com.calrafen.tas.trade.data.GoodsHeadItemData;

class GoodsHeadClickListener
        implements android.view.View.OnClickListener {

    public void onClick(View v) {
        GoodsHeadItemData tag = (GoodsHeadItemData)v.getTag();
        if (fragment.marketId == null || !fragment.marketId.equals(tag.getMarketId()))
        {
            fragment.marketId = tag.getMarketId();
            fragment.marketType = tag.getMarketType();
            // The exchange is taken from marketSortList at the tapped view's index inside its
            // parent LinearLayout, so header items and sort entries must stay in the same order.
            fragment.exchangeId = ((com.calrafen.tas.business.data.ExcMarSortItemData) fragment.getMarketSortList().get(((LinearLayout) v.getParent()).indexOfChild(v))).getExchenge();
            fragment.highlightHeadItem((LinearLayout)v);
            // Because "-1" is the receiver of endsWith, marketType "-1", "1" or "" all take the
            // exchange branch, while "0" takes the market branch.
            if ("-1".endsWith(fragment.marketType))
                fragment.loadExchangeGoods();
            else
            if ("0".endsWith(fragment.marketType))
                fragment.loadMarketGoods(fragment.getMarketId());
        }
    }
    final MaketGoodsFragment fragment;

    GoodsHeadClickListener(MaketGoodsFragment maketgoodsfragment) {
        super();
        this.fragment = maketgoodsfragment;

    }
}
