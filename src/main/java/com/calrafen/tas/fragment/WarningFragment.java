/*
 * Shows the shared fragment_free layout, inflated without attaching it to the container; loadData
 * does nothing, so this page loads no data.
 */
package com.calrafen.tas.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.R;

public class WarningFragment extends BaseFragment {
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
