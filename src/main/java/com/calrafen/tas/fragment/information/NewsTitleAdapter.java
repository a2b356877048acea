/*
 * Feeds the title list: each row shows a title and its declare date, reusing row views through a
 * NewsTitleHolder kept as the view's tag. The adapter keeps its own copy of the titles, so changes
 * to the fragment's titleList reach the screen only through setTitles.
 */
package com.calrafen.tas.fragment.information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.news.data.NewsTitleData;

import java.util.ArrayList;

class NewsTitleAdapter extends BaseAdapter {
	
	public NewsTitleAdapter(InformationFragment containerFragment, ArrayList titles) {
		this.fragment = containerFragment;
		
		// ArrayList.clone copies the list but not its items. HeadClickListener clears the
		// fragment's list without emptying the rows shown here.
		this.titles = (ArrayList) titles.clone();
		System.gc();
	}
	
	final InformationFragment fragment;

	private NewsTitleHolder holder;

	private ArrayList titles;
	
	/**
	 * Position indexes the copy, so it must lie in 0..getCount()-1; otherwise get throws
	 * IndexOutOfBoundsException.
	 */
	public String getNewsId(int position) {
		return ((NewsTitleData) titles.get(position)).getNewsID();
	}
	
	/**
	 * notifyDataSetChanged must run on the main thread. The callers shown reach it through
	 * InformationHandler or onEventMainThread.
	 */
	public void setTitles(ArrayList titles) {
		this.titles = (ArrayList) titles.clone();
		System.gc();
		
		notifyDataSetChanged();
	}
	
	public String getTitle2(int position){
		return ((NewsTitleData) titles.get(position)).getTitle();	
	}
	
	
	public String getTime2(int position){
		return ((NewsTitleData) titles.get(position)).getTime();	
	}
	
	
	public String getClassName2(int position){
		return ((NewsTitleData) titles.get(position)).getClassName();	
	}
	
	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new NewsTitleHolder(this);

			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.news_title_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tas_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tas_time);
			convertView.setTag(holder);
		} else {
			holder = (NewsTitleHolder) convertView.getTag();
		}
			holder.titleView.setText(((NewsTitleData) titles.get(position)).getTitle());
			// The second column uses getDeclareDate, while the detail page is given getTime.
			holder.timeView.setText(((NewsTitleData) titles.get(position)).getDeclareDate());

		return convertView;
	}

}
