package com.calrafen.tas.fragment.Trade;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calrafen.tas.trade.data.GoodsListSecondLevelData;

/**
 * Hands the tapped goods to the first target present: the auction order panel, then the open order
 * panel, then goodsData.
 */
class GoodsListChildClickListener implements ExpandableListView.OnChildClickListener {
    final GoodsListFragment fragment;

    GoodsListChildClickListener(GoodsListFragment goodsListFragment) {
        this.fragment = goodsListFragment;
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The view's tag holds a TextView whose own tag holds the goods data.
        TextView textView = (TextView) v.getTag();
        GoodsListSecondLevelData data = (GoodsListSecondLevelData) textView.getTag();
        if (this.fragment.goodsData != null) {
            if (this.fragment.openAuction != null && this.fragment.openAuction.getOrderPanel() != null) {
                // Market type 0 picks market goods and 1 auction goods; other types select nothing
                // yet the screen still closes.
                if (data.getMarketType() == 0) {
                    this.fragment.openAuction.getOrderPanel().selectMarketGoods(data);
                } else if (data.getMarketType() == 1) {
                    this.fragment.openAuction.getOrderPanel().selectAuctionGoods(data);
                }
            } else if (this.fragment.openFragment != null && this.fragment.openFragment.getOrderPanel() != null) {
                if (data.getMarketType() == 0) {
                    this.fragment.openFragment.getOrderPanel().selectMarketGoods(data);
                } else if (data.getMarketType() == 1) {
                    this.fragment.openFragment.getOrderPanel().selectAuctionGoods(data);
                }
            } else {
                this.fragment.goodsData.onGoodsSelected(data);
            }

            this.fragment.i().e().c();
        }

        // Returns false, so the list still runs its default child click handling.
        return false;
    }
}
