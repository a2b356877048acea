/*
 * Child-click listener for the business fragment's expandable news list. It looks up the clicked
 * child column through the fragment's newsItems (group by parent index, then child by position)
 * and checks its sub-column count. It always returns false, so the list keeps its default click
 * handling.
 */
package com.calrafen.tas.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.calrafen.tas.trade.data.NewsColumnData;

class BusinessChildClickListener implements ExpandableListView.OnChildClickListener {

    final BusinessFragment fragment;

    BusinessChildClickListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int parent, int position, long id) {
        if (((NewsColumnData) ((NewsColumnData) fragment.newsItems.get(parent)).getChildList().get(position)).getChildList().size() <= 0) {
        }

        return false;
    }
}
