/*
 * Passes a tapped child row's goods data to the waiting listener and closes the goods list.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calrafen.tas.trade.data.GoodsListSecondLevelData;

class GoodsListChildClickListener implements ExpandableListView.OnChildClickListener {
    final GoodsListFragment fragment;

    GoodsListChildClickListener(GoodsListFragment goodsListFragment) {
        this.fragment = goodsListFragment;
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The row's tag holds a TextView whose own tag holds the GoodsListSecondLevelData, so the
        // adapter must set both tags.
        TextView textView = (TextView) v.getTag();
        GoodsListSecondLevelData data = (GoodsListSecondLevelData) textView.getTag();
        if (this.fragment.goodsData != null) {
            // The listener (the open or auction screen's OpenControl) takes the picked goods.
            this.fragment.goodsData.onGoodsSelected(data);

            this.fragment.getActivity().getSupportFragmentManager().popBackStack();
        }

        // false leaves the click unconsumed; with no goodsData set, the list simply stays open.
        return false;
    }
}
