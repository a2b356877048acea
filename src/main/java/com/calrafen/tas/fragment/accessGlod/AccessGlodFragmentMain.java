/*
 * Hosts a screen made of a title bar with a back button. Through its child fragment manager it
 * adds AccessGlodFragment as the tab bar. It exposes showGoldFragment so that the tab bar can
 * replace the content area below it. Back taps go to the activity's handleBack, and event 1002
 * opens the shared link-error dialog.
 */
package com.calrafen.tas.fragment.accessGlod;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.sign.dialog.DialogHelper;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.MainFragmentActivity;

public class AccessGlodFragmentMain extends EvenBusFragment implements
        View.OnClickListener, MuchEventListener {

    private TextView titleView;
    private View backButton;
    private View rootView;
    /**
     * Child fragment manager. It is set in onCreateView before setupTitle runs, and both
     * transaction methods below need it to be non-null.
     */
    private FragmentManager fragmentManager;


    /**
     * Setting the title also adds the tab bar, so the tab bar appears only after findViews has
     * bound titleView.
     */
    private void setupTitle() {
        titleView.setText(R.string.tas_access_glod);
        addAccessGlodFragment();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    private void findViews() {
        backButton = rootView.findViewById(R.id.tas_back_settings);
        titleView = (TextView) rootView.findViewById(R.id.tas_title);
    }

    /**
     * The transaction is pushed on the back stack and committed allowing state loss, so a commit
     * after state is saved does not throw, but it may be dropped on restore.
     */
    private void addAccessGlodFragment() {
        FragmentTransaction fr = fragmentManager.beginTransaction();
        fr.add(R.id.tas_access_glod_container, new AccessGlodFragment());
        fr.addToBackStack((String) null);
        fr.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.access_glod_main, container, false);
        fragmentManager = getChildFragmentManager();
        findViews();
        bindListeners();
        setupTitle();
        return rootView;
    }

    /**
     * Replaces whatever fragment occupies the content container. Each switch is also pushed on the
     * child back stack, so popping it brings back the previous fragment.
     */
    public void showGoldFragment(Fragment fragment) {
        FragmentTransaction fr = fragmentManager.beginTransaction();
        fr.replace(R.id.tas_glod_container, fragment);
        fr.addToBackStack((String) null);
        fr.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_back_settings:
                ((MainFragmentActivity) getActivity()).handleBack();
                break;
        }
    }


    @Override
    public void onEventMainThread(MuchEvent event) {
        // Null events and every id other than 1002 are ignored.
        if (event != null) {
            switch (event.mEventId) {
                case 1002:
                    DialogHelper.getInstance().showLinkError(getActivity());
                    break;
            }
        }

    }


}
