/*
 * Shows one news item: the constructor keeps its id, type, date, source and title, and
 * onCreateView inflates the page, puts the title in the header, passes back clicks to
 * MenuNewsClickListener and embeds an InformationDetailFragment built from the other four values.
 */
package com.calrafen.tas.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.information.InformationDetailFragment;

/**
 * 资讯详情页面
 *
 */
public class MenuNewsFragment extends EvenBusFragment {

	private View rootView;
	private android.support.v4.app.FragmentManager fragmentManager;
	private String newsId = "";
	private String newsType = "";
	private String newsDate = "";
	private String newsSource = "";
	private String newsTitle = "";
	private TextView titleView;

	private TextView backView;

	public MenuNewsFragment(String id, String type, String date,
			String source, String title) {
		newsId = id;
		newsType = type;
		newsDate = date;
		newsSource = source;
		newsTitle = title;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater
				.inflate(R.layout.menu_news_fragment, container, false);
		titleView = (TextView) rootView.findViewById(R.id.tas_title);
		backView = (TextView) rootView.findViewById(R.id.tas_back_settings);
		titleView.setText(newsTitle);
		backView.setOnClickListener(new MenuNewsClickListener(this));
		InformationDetailFragment innerFrag1 = new InformationDetailFragment(newsId,newsType,newsDate,newsSource);
		// The child fragment manager ties the detail fragment's lifecycle to this page.
		fragmentManager = this.getChildFragmentManager();
		android.support.v4.app.FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		fragTransaction.add(R.id.tas_container,innerFrag1);
		// commitAllowingStateLoss commits even after the state has been saved, accepting that the
		// child may be missing when the state is restored.
		fragTransaction.commitAllowingStateLoss();
		return rootView;
	}

}
