/*
 * Runs the news list page: a row of category buttons, a two-picture pager and a pull-to-refresh
 * title list. Worker threads (LoadHeadsRunnable, RefreshRunnable, LoadMoreRunnable) fetch through
 * newsRepository and replace headList or titleList. They then post what codes to uiHandler, so
 * that InformationHandler touches the views on the main thread: 0 heads ready, 1 titles updated, 2
 * refresh done, 3 show loading. Replies to asynchronous requests arrive in onEventMainThread. A
 * spinner dialog covers each load, and a Timer closes it after progressTimeoutMs if no result ends
 * it first.
 */
package com.calrafen.tas.fragment.information;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.news.NewsController;
import com.calrafen.tas.news.data.NewsHeadData;
import com.calrafen.tas.news.data.NewsTitleData;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.ctrl.refreshListView.RefreshListView;
import com.taldevan.smaetrader.mobile_core.ctrl.refreshListView.RefreshListener;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InformationFragment extends EvenBusFragment implements RefreshListener,MuchEventListener {

	/**
	 * Timeout in milliseconds (30000 = 30 s) that ProgressRunnable passes to scheduleTimeout each
	 * time it shows the dialog.
	 */
	static int progressTimeoutMs = 30000;
	/**
	 * Static, so all instances share it. RefreshRunnable sets it to 0 and event 2004 or 2006 sets it
	 * back to 20.
	 */
	public static int pageSize = 20;

	private HorizontalScrollView headScroll;
	private View rootView;
	RefreshListView listView;
	/**
	 * Raw lists of NewsHeadData and NewsTitleData. Worker threads assign new lists to these
	 * fields, so read the field afresh instead of keeping an old reference.
	 */
	ArrayList headList;
	ArrayList titleList;
	NewsController newsRepository;
	NewsTitleAdapter adapter;
	View selectedHead;
	LinearLayout headContainer;
	List pictureViews;
	/**
	 * Index of the selected category, used both into headList and into headContainer's buttons.
	 * renderHeads resets it to 0 when it runs past the list.
	 */
	int selectedIndex = 0;

	private Timer timeoutTimer = null;
	private TimerTask timeoutTask = null;

	AdapterView.OnItemClickListener itemClickListener = new NewsItemClickListener(this);
	
	Handler uiHandler = new InformationHandler(this, Looper.getMainLooper());
	
	/**
	 * Creates the timer and task only when they are absent. ProgressRunnable calls cancelTimeout
	 * just before, so both are new each time. A TimerTask can be scheduled only once, and
	 * scheduling the old one again would throw IllegalStateException.
	 */
	void scheduleTimeout(int b) {
		if (timeoutTimer == null) {
			timeoutTimer = new Timer();
		}

		if (timeoutTask == null) {
			timeoutTask = new DismissProgressTask(this);
		}

		timeoutTimer.schedule(timeoutTask, b);
	}

	/**
	 * Both fields are nulled after cancelling, because a cancelled Timer or TimerTask cannot be
	 * scheduled again; the next scheduleTimeout builds fresh ones. A second call in a row does
	 * nothing.
	 */
	final void cancelTimeout() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}

		if (timeoutTask != null) {
			timeoutTask.cancel();
			timeoutTask = null;
		}
	}

	ProgressDialog progressDialog = null;
	
	/**
	 * Does nothing when no dialog exists. Otherwise it closes the dialog and ends the list's
	 * refresh state. The runOnUiThread is needed because DismissProgressTask calls this from the
	 * Timer thread.
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
			
			this.getActivity().runOnUiThread(new RefreshFinishRunnable(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.information_fragment, container,false);

		// The lists, controller and picture views are built before initViews, which hands
		// titleList to NewsTitleAdapter and pictureViews to PictureAdapter.
		headList = new ArrayList<NewsHeadData>();
		titleList = new ArrayList<NewsTitleData>();
		newsRepository = new NewsController();
		pictureViews = new ArrayList();

		addPictures();
		initViews();

		// Heads are fetched on a worker thread; the row is drawn later, when message 0 arrives.
		loadHeads();
		return rootView;
	}

	void initViews() {
		headScroll = (HorizontalScrollView) rootView.findViewById(R.id.tas_information_head);
		picturePager = (ViewPager) rootView.findViewById(R.id.tas_picture_pager);
		picturePager.setAdapter(new PictureAdapter(this));
		headContainer = (LinearLayout)rootView.findViewById(R.id.tas_container); 
		listView = (RefreshListView) rootView.findViewById(R.id.tas_lis_content);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		adapter = new NewsTitleAdapter(this, titleList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		// Covers the first load. The dialog itself appears only after the current main-thread work
		// finishes.
		showProgress(getString(R.string.tas_datas_loading));
	}
	
	/**
	 * Posts a ProgressRunnable with zero delay to a Handler on the calling thread's looper, so the
	 * dialog is built after the current message finishes. The new Handler needs a looper on the
	 * calling thread; the callers shown all run on the main thread.
	 */
	public synchronized void showProgress(CharSequence information) {
		Handler handler = new Handler();
		handler.postDelayed(new ProgressRunnable(this, information), 0);
	}

	final void refreshTitles() {
		adapter.setTitles(titleList);
	}

	private void addPictures() {
		ImageView imgView = new ImageView(getActivity());

		imgView.setImageResource(R.drawable.img_a);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		pictureViews.add(imgView);

		imgView = new ImageView(getActivity());
		imgView.setImageResource(R.drawable.img_b);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		pictureViews.add(imgView);
	}

	/**
	 * Returns the text of the button at selectedIndex, or an empty string when the row has no
	 * buttons yet. LoadHeadsRunnable compares this with the selected head's name.
	 */
	final String currentClassName() {
		if (headContainer.getChildCount() == 0) {
			return "";
		}

		return ((Button) headContainer.getChildAt(selectedIndex)).getText().toString();
	}

	private void loadHeads() {
		new Thread(new LoadHeadsRunnable(this)).start();
	}

	/**
	 * Reached through message 0 on the main thread. A null or empty headList leaves the current
	 * row untouched.
	 */
	final void renderHeads() {
		if (headList == null || headList.isEmpty()) {
			return ;
		}
		
		if (headScroll == null) {
			headScroll = (HorizontalScrollView) rootView
					.findViewById(R.id.tas_information_head);
		}
		
		// The row is rebuilt from scratch. The button at selectedIndex becomes selectedHead;
		// the first one does when the new list is shorter.
		headContainer.removeAllViews();
		if (selectedIndex >= headList.size()) {
			selectedIndex = 0;
		}
		for (int idx = 0; idx < headList.size(); ++idx) {
			Button heads = (Button) LayoutInflater.from(getActivity()).inflate(
					R.layout.information_head_item, null);

			if (idx == selectedIndex) {
				selectedHead = heads;
				heads.setSelected(true);
			}

			heads.setText(((NewsHeadData) headList.get(idx)).getClassName());
			heads.setTag(headList.get(idx));
			heads.setOnClickListener(new HeadClickListener(this));
			
			headContainer.addView(heads);
		}
	}

	/**
	 * InformationHandler matches the what codes: 0 here, 1 titles updated, 2 refresh done and 3
	 * show loading.
	 */
	final void sendHeadsReady() {
		Message msg = Message.obtain();
		msg.what = 0 ;
		uiHandler.sendMessage(msg);
	}
	
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}
	
	
	final void sendTitlesUpdated() {
		Message msg = Message.obtain();
		msg.what = 1 ;
		uiHandler.sendMessage(msg);
	}
	
	final void sendShowLoading() {
		Message msg = Message.obtain();
		msg.what = 3 ;
		uiHandler.sendMessage(msg);	
	}
	
	final void sendRefreshDone() {
		Message msg = Message.obtain();
		msg.what = 2 ;
		uiHandler.sendMessage(msg);	
	}
	
	private ViewPager picturePager;

	/**
	 * Pull-down refresh: the load runs on a worker thread while message 3 shows the loading dialog
	 * on the main thread.
	 */
	@Override
	public void onRefresh() {
		new Thread(new RefreshRunnable(this)).start();	
		sendShowLoading();
	}

	@Override
	public void onLoadMore() {
		new Thread(new LoadMoreRunnable(this)).start();	
	}

	/**
	 * The timer is stopped before the dialog closes, so a pending DismissProgressTask does not
	 * fire afterwards.
	 */
	@Override
	public void onStop() {
		super.onStop();
		
		cancelTimeout();
		dismissProgress();
	}
	
	@Override
	public void onEventMainThread(MuchEvent event) {	
		switch (event.mEventId) {
		// The bundle's "length" string decides what happens. An empty string or any nonzero number
		// reloads the heads, while "0" does nothing; for example "5" parses to 5.0 and calls
		// loadHeads. A null bundle is ignored.
		case 2003: // news heads received
			Bundle bd = event.mBundle;
			String str;
			if (bd != null) {
				str = bd.getString("length");
				double length = 0.0;
				if (!"".equals(str)) {
					 length = Double.parseDouble(str);
				}
				if ("".equals(str) || length != 0) {
					loadHeads();
				}
			}
			break;
		case 2004: // news titles received
			Bundle bd2 = event.mBundle;
			String str2;
			if (bd2 != null) {
				str2 = bd2.getString("length");
				double length2 = 0.0;
				if (!"".equals(str2)) {
					 length2 = Double.parseDouble(str2);
				}
				// A parsed "0" means nothing new, so only the refresh ends. Otherwise titles
				// reload from offset titleList.size() (20 shown gives offset 20) and pageSize
				// returns to 20. The list is then redrawn both directly and through messages 1 and
				// 2.
				if (!"".equals(str2) && length2 == 0) {
					sendRefreshDone();
				}else{
					titleList = newsRepository.loadTitles(((NewsHeadData) headList.get(selectedIndex)).getClassCode(),((NewsHeadData) headList.get(selectedIndex)).getId(), titleList.size());
					pageSize = 20;
					sendTitlesUpdated();
					sendRefreshDone();
					refreshTitles();
				}
			}else{
				sendRefreshDone();
			}
			break;
		// A failed request resets pageSize and ends the refresh; titleList stays as it was.
		case 2006: // request failed
			Toast.makeText(getActivity(), R.string.tas_link_error, Toast.LENGTH_LONG).show();
			pageSize = 20;
			sendRefreshDone();
			break;
		}
	}
	
}
