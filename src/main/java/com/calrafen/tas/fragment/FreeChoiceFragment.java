/*
 * Inflates the fragment_free layout into a view with no data binding; its loadData override is
 * empty, so it loads nothing.
 */
package com.calrafen.tas.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.R;

/**
 * 自选Fragment
 */
public class FreeChoiceFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_free, container, false);
		return rootView;
	}

	@Override
	protected void loadData() {
	}

}
