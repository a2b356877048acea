/*
 * Hosts the news pages in a child fragment back stack. onCreateView wires the buttons and pushes
 * the first InformationFragment only when the container is empty, so a recreated view does not
 * stack a second list. showFragment pushes further pages, such as a detail page, on top with add,
 * which leaves the page below in place.
 */
package com.calrafen.tas.fragment.information;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;

/**
 * Container with a back button, a title and the finance calendar button. The list and detail
 * pages are swapped into tas_information_container.
 */
public class InformationFragmentMain extends EvenBusFragment {
	android.support.v4.app.FragmentManager fragmentManager;
	private View rootView;
	private TextView backButton;
	private TextView titleView;

	/**
	 * One listener serves both the back button and the finance button, and tells them apart by
	 * view id.
	 */
	View.OnClickListener backListener = new BackClickListener(this);

	
	private void initViews() {
		backButton = (TextView)rootView.findViewById(R.id.tas_back_settings);
		backButton.setOnClickListener(backListener);
		rootView.findViewById(R.id.tas_finance).setOnClickListener(backListener);
		
		titleView = (TextView) rootView.findViewById(R.id.tas_title);		
		titleView.setText(R.string.tas_news_infomation);
	}

		
	private void addInitialFragment() {
		FragmentTransaction trans = fragmentManager.beginTransaction();

		InformationFragment infoFragment = new InformationFragment();

		trans.add(R.id.tas_information_container, infoFragment);
		trans.addToBackStack(null);
		// commitAllowingStateLoss commits even after the host state is saved, accepting that this
		// change may be missing when the state is restored.
		trans.commitAllowingStateLoss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.information_fragment_main,container, false);
		fragmentManager = getChildFragmentManager();
		
		initViews();
		if (fragmentManager.findFragmentById(R.id.tas_information_container) == null) {
			addInitialFragment();
		}
		return rootView;
	}

	public void showFragment(Fragment fragment) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.tas_information_container, fragment);
		ft.addToBackStack(null);
		ft.commitAllowingStateLoss();
	}
}
