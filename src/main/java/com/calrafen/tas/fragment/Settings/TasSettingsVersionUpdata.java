/*
 * Fragment that inflates its view in onCreateView and keeps it in rootView. No listeners are
 * wired, and loadData has no work to do.
 */
package com.calrafen.tas.fragment.Settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.fragment.BaseFragment;

/**
 *  版本升级界面
 */

public class TasSettingsVersionUpdata extends BaseFragment {

    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(0, container, false);
        return rootView;
    }

    @Override
    protected void loadData() {

    }
}
