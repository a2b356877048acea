/*
 * Shows an expandable list whose group and child clicks go to listener objects built with this
 * fragment. onCreateView only inflates the layout. onActivityCreated reads the root view and then
 * attaches both listeners to the list in initList. loadData is empty, so the refresh in
 * BaseFragment's onResume does nothing here.
 */
package com.calrafen.tas.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.calrafen.tas.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BaseFragment {

    private FragmentActivity activity;

    private View rootView;
    private ExpandableListView newsList;
    List newsItems;

    /**
     * Both listeners are created by field initializers before any view exists, and they are
     * attached to the list only in initList.
     */
    ExpandableListView.OnGroupClickListener groupClickListener = new BusinessGroupClickListener(this);
    ExpandableListView.OnChildClickListener childClickListener = new BusinessChildClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business, container, false);
    }

    /**
     * The root view is read through getView() and only exists after onCreateView, so list setup must
     * happen here and not earlier.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        rootView = getView();
        initList();
    }

    @Override
    protected void loadData() {

    }

    private void initList() {
        // Each run of onActivityCreated replaces newsItems with a new empty list.
        newsItems = new ArrayList();

        // rootView comes from getView(), so this lookup fails if initList runs before onCreateView
        // has returned a view.
        newsList = (ExpandableListView) rootView.findViewById(R.id.newsList);
        newsList.setOnChildClickListener(childClickListener);
        newsList.setOnGroupClickListener(groupClickListener);
    }
}
