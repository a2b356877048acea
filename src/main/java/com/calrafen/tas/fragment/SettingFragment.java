/*
 * Inflates the shared fragment_free layout, not attached to the container, and leaves loadData
 * empty, so this page shows only that layout.
 */
package com.calrafen.tas.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.R;

/**
 * 设置页面
 */
public class SettingFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_free, container,
                false);
    }

    @Override
    protected void loadData() {

    }
}
