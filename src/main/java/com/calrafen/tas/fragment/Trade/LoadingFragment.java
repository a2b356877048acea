/*
 * Event-aware fragment that only inflates the trade loading layout; event registration comes from
 * the onResume and onPause of EvenBusFragment.
 */
package com.calrafen.tas.fragment.Trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.R;

public class LoadingFragment extends EvenBusFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.trade_fragment_loading, container, false);
		return view;
	}

}
