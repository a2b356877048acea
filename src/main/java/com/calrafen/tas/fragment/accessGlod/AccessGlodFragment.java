/*
 * Shows a three-button tab bar. Each tap marks the tapped button as selected and asks the parent
 * AccessGlodFragmentMain to swap a new InGlodFragment, OutGlodFragment or CheckAccessFragment into
 * the parent's content area. When its view is created, it finds its views, wires the buttons to
 * itself and opens the InGlodFragment tab by default. It must be a child of AccessGlodFragmentMain
 * inside a MainFragmentActivity, because it casts both without checking.
 */
package com.calrafen.tas.fragment.accessGlod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.view.MainFragmentActivity;

public class AccessGlodFragment extends EvenBusFragment implements
		View.OnClickListener {

	private View rootView;
	private LinearLayout container;
	private RelativeLayout accessGlodContainer;
	private Button inGlodButton;
	private Button outGlodButton;
	private Button checkAccessButton;

	/**
	 * Each tap assigns a new instance here, so a tab is rebuilt from scratch every time it is
	 * chosen rather than reused.
	 */
	private InGlodFragment inGlodFragment;
	private OutGlodFragment outGlodFragment;
	private CheckAccessFragment checkAccessFragment;


	private void bindClickListeners() {
		inGlodButton.setOnClickListener(this);
		outGlodButton.setOnClickListener(this);
		checkAccessButton.setOnClickListener(this);
	}

	private void findViews() {
		container = (LinearLayout) rootView.findViewById(R.id.tas_container);
		accessGlodContainer = (RelativeLayout) rootView
				.findViewById(R.id.tas_access_glod_container);
		inGlodButton = (Button) rootView.findViewById(R.id.tas_in_glod);
		outGlodButton = (Button) rootView.findViewById(R.id.tas_out_glod);
		checkAccessButton = (Button) rootView
				.findViewById(R.id.tas_check_access);
	}

	private void showDefaultTab() {
		// Stretches the tab strip to at least the screen width reported by the host activity.
		container.setMinimumWidth(((MainFragmentActivity) getActivity()).screenWidth);
		selectTab(R.id.tas_in_glod);
		((AccessGlodFragmentMain) getParentFragment()).showGoldFragment(new InGlodFragment());
	}

	/**
	 * Exactly one button ends up selected when id is one of the three tab ids; any other id clears
	 * all three.
	 */
	private void selectTab(int id) {
		inGlodButton.setSelected(id == R.id.tas_in_glod);
		outGlodButton.setSelected(id == R.id.tas_out_glod);
		checkAccessButton.setSelected(id == R.id.tas_check_access);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.access_glod_fragment, container,
				false);
		findViews();
		bindClickListeners();
		// This runs inside onCreateView, so the parent's showGoldFragment must already work; the
		// parent sets its fragment manager before it adds this fragment.
		showDefaultTab();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tas_in_glod:
			inGlodFragment = new InGlodFragment();
			selectTab(R.id.tas_in_glod);
			((AccessGlodFragmentMain) getParentFragment()).showGoldFragment(inGlodFragment);
			break;
		case R.id.tas_out_glod:
			outGlodFragment = new OutGlodFragment();
			selectTab(R.id.tas_out_glod);
			((AccessGlodFragmentMain) getParentFragment()).showGoldFragment(outGlodFragment);
			break;
		case R.id.tas_check_access:
			checkAccessFragment = new CheckAccessFragment();
			selectTab(R.id.tas_check_access);
			((AccessGlodFragmentMain) getParentFragment())
					.showGoldFragment(checkAccessFragment);
			break;
		}

	}

}
