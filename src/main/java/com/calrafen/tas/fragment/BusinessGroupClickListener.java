/*
 * Group-click listener for the business fragment's expandable news list. A group whose column has
 * no children starts an activity from the fragment, using FLAG_ACTIVITY_REORDER_TO_FRONT so an
 * existing instance is brought forward rather than stacked again. A group with children is left to
 * the list, and returning false keeps the default expand and collapse.
 */
package com.calrafen.tas.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.calrafen.tas.trade.data.NewsColumnData;

class BusinessGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final BusinessFragment fragment;

    BusinessGroupClickListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) {
        if (((NewsColumnData) fragment.newsItems.get(position)).getChildList().size() <= 0) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fragment.startActivity(intent);
        }

        return false;
    }
}
