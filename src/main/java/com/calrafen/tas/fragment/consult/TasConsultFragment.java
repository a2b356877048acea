/*
 * Page that only inflates its view, keeps it in rootView and returns it; the loadData hook from
 * BaseFragment is overridden to do nothing.
 */
package com.calrafen.tas.fragment.consult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.fragment.BaseFragment;

public class TasConsultFragment extends BaseFragment {

	private View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(0,container, false);
		return rootView;
	}
	@Override
	protected void loadData() {
		// nothing to load
	}
}
