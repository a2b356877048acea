/*
 * Shows entries from the shared GlobalApplication trade list. Type "1" entries show on the notice
 * tab and type "3" entries on the message tab, newest first. When a login id is present, creating
 * the view sends one query per type and shows a progress dialog that cannot be cancelled. A
 * 15-second Timer then posts through NoticeHandler to show the empty state. Event-bus callbacks
 * for query, read and list updates re-sort, re-filter and refresh the adapter, and they stop the
 * timer and dialog.
 */
package com.calrafen.tas.fragment.notice;

import android.annotation.SuppressLint;
import com.message.tas.OrderRequest;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.notice.data.NoticeInfoData;
import com.calrafen.tas.notice.service.NoticeQuery;
import com.calrafen.tas.notice.service.NoticeReadRequest;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.adapter.NoticeAdapter;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能: 公告-notice_message.xml
 */
public class NoticeFragment extends EvenBusFragment implements
		View.OnClickListener, MuchEventListener, MessageEventListener {
	// 公告列表
	private NoticeAdapter adapter = null;
	//缩进字符
	String paragraphIndent = "\u3000\u3000";
	// 通知
	private Button noticeTab;
	// 消息
	private Button messageTab;
	// 根视图
	private View rootView;
	// 标示: true显示通知, false显示消息
	private boolean showNotices = true;
	/**
	 * Created lazily by scheduleTimeout and set back to null by cancelTimers, because a cancelled
	 * Timer or TimerTask cannot be scheduled again.
	 */
	private Timer timer;
	private TimerTask timerTask;
	private ProgressDialog progressDialog;
	private TextView emptyView;
	private ListView listView;

	/**
	 * The tab buttons are found through the parent's activity, so this fragment must be hosted in
	 * NoticeFragmentMain. Setting the listeners here replaces the ones NoticeFragmentMain
	 * installed, so tab clicks reach this fragment.
	 */
	private void initTabs() {
		noticeTab = (Button) ((NoticeFragmentMain) getParentFragment()).getActivity()
				.findViewById(R.id.tas_notice);
		messageTab = (Button) ((NoticeFragmentMain) getParentFragment()).getActivity()
				.findViewById(R.id.tas_message);
		noticeTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);
		noticeTab.setSelected(true);
	}

	/**
	 * Builds a new list on every call without changing the shared list, and keeps its order, so
	 * sorting must happen first.
	 */
	private ArrayList filterNotices() {
		ArrayList list = new ArrayList();
		if (showNotices) {
			for (NoticeInfoData na : (ArrayList<NoticeInfoData>) GlobalApplication.getInstance().getTradeList()) {
				if (na.getMsgType().equals("1")) list.add(na);
			}
		} else {

			for (NoticeInfoData na : (ArrayList<NoticeInfoData>) GlobalApplication.getInstance().getTradeList()) {
				if (na.getMsgType().equals("3")) list.add(na);
			}
		}
		return list;
	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The empty text depends on the current tab; filterNotices may run twice here.
	 */
	private void updateEmptyState() {
		if (filterNotices().isEmpty() && showNotices) {

			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setText(R.string.tas_no_noticeinformation);

		} else if (filterNotices().isEmpty() && !showNotices) {

			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setText(R.string.tas_no_alterinformation);

		} else {

			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sorts the shared list in place, then updates visibility, then either hands the new filtered
	 * list to the existing adapter or creates the adapter if none exists yet.
	 */
	private synchronized void refreshList() {
		sortNotices();
		updateEmptyState();
		if (adapter != null) {
			adapter.setNotices(filterNotices());
		} else {

			adapter = new NoticeAdapter(filterNotices(), this);
			listView.setAdapter(adapter);
		}
	}
	private void sortNotices() {
		// The sort is in place on the global list, so every other reader of getTradeList also sees
		// the newest-first order.
		Collections.sort(GlobalApplication.getInstance().getTradeList(), new PublishDateComparator(this));
	}
	
	private void resortNotices() {
		sortNotices();
	}

	/**
	 * NoticeHandler uses Handler's default constructor, so it is bound to the looper of the thread
	 * that creates this fragment; RefreshTask posts to it from the Timer thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new NoticeHandler(this);

	/**
	 * Shows the generic no-notices text whatever the tab, and stops both the timeout and the
	 * progress dialog. It runs on timeout and when a reply leaves the list empty.
	 */
	final void showEmptyState() {
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyView.setText(R.string.tas_no_notices);
		cancelTimers();
		dismissProgress();
	}

	private void bindViews(View rootView) {
		// Sorting before the first adapter is built means the first list shown is already ordered.
		resortNotices();

		listView = (ListView) rootView.findViewById(R.id.Message_List);
		emptyView = (TextView) rootView.findViewById(R.id.tas_notice_area);
		adapter = new NoticeAdapter(filterNotices(), this);
		listView.setAdapter(adapter);
		updateEmptyState();
		listView.setOnItemClickListener(new ItemClickListener(this
		));
	}

	/**
	 * Schedules a single run of RefreshTask after delayMillis; showProgress passes 15000, which is
	 * 15 seconds.
	 */
	private void scheduleTimeout(int delayMillis) {
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new RefreshTask(this);
		}
		timer.schedule(timerTask, delayMillis);
	}

	@Override
	public void onInitData() {
		refreshList();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.notice_message, container, false);
		bindViews(rootView);
		initTabs();
		
		// Queries are only sent with a non-empty login id; otherwise no progress dialog or timeout
		// is started.
		if (!"".equals(GlobalApplication.getInstance().getLoginId())) {
			NoticeQuery nq = new NoticeQuery();
			String begin = "2014-01-01" + "T" + "00:00:00";
			// The space in the current time is replaced with T to match the T-separated form used
			// for begin.
			String end = DateUtils.getCurrentTime().replace(" ", "T");
			OrderRequest str = nq.buildQueryRequest(begin, end, 1);
			nq.send(str);
			NoticeQuery nq1 = new NoticeQuery();
			// The second query asks for type 3, the type the message tab filters on; the first
			// asked for type 1.
			OrderRequest str1 = nq1.buildQueryRequest(begin, DateUtils.getCurrentTime().replace(" ", "T"), 3);
			nq1.send(str1);
			showProgress(getString(R.string.tas_apply_notices));
		}

		return rootView;
	}
	
	/**
	 * 功能:取消定时器
	 */
	public void cancelTimers() {
		// Both are cancelled and set to null so the next scheduleTimeout starts fresh.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}
	
	/**
	 * 功能:显示消息的Dialog
	 * @param msg
	 */
	public void showProgress(String msg) {
		// Any dialog already showing is replaced, and the timeout restarts from zero, so only the
		// latest request's 15 seconds count.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(this.getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(msg);
		progressDialog.show();
		cancelTimers();
		scheduleTimeout(15000);
		
	}
	
	/**
	 * 功能:设置消息是否已经读了
	 * @param msgid
	 * @param msgtype
	 */
	public void markNotice(String msgid, String msgtype) {
		// Integer.parseInt throws NumberFormatException on a non-numeric id or type, before any
		// request is built.
		int iMsgid = Integer.parseInt(msgid);
		int iMsgtype = Integer.parseInt(msgtype);
		NoticeReadRequest nrr = new NoticeReadRequest();
		OrderRequest str = nrr.buildReadRequest(iMsgid, iMsgtype);
		nrr.send(str);
	}
	
	/**
	 * 功能: 点击事件
	 */
	public void onClick(View v) {
		// Each case acts only when switching away from the other tab, so clicking the tab that is
		// already selected does not refresh.
		switch(v.getId()){
		case R.id.tas_notice:
			if (!noticeTab.isSelected() && messageTab.isSelected()) {
				messageTab.setSelected(false);
				noticeTab.setSelected(true);
				showNotices = true;
				refreshList();
			}
			break;
		case R.id.tas_message:
			if (!messageTab.isSelected()&&noticeTab.isSelected()) {
				noticeTab.setSelected(false);
				messageTab.setSelected(true);
				showNotices = false;
				refreshList();
			}
			break;
		}
	}
	@Override
	public void onEventMainThread(MessageEvent mMessageEvent) {
		if ("1049571".equals(mMessageEvent.mEventId)) {
			// 消息已读
			int iRet = mMessageEvent.mBundle.getInt("RETCODE");
			// Only a RETCODE of 0 changes state: the first entry whose id equals MSGID gets read
			// status "1", and the list is refreshed.
			String strMsgId = mMessageEvent.mBundle.getString("MSGID");
			if (iRet == 0) {

				ArrayList list = GlobalApplication.getInstance().getTradeList();
				for (int i = 0; i < list.size(); i++) {
					if (((NoticeInfoData) list.get(i)).getMsgID().equals(strMsgId)) {
						((NoticeInfoData) list.get(i)).setReadStatus("1");
						break;
					}
				}
				refreshList();
			}

		} else if ("17826225".equals(mMessageEvent.mEventId)) {
			// The timeout and dialog stop first. refreshList then runs updateEmptyState last, so
			// the final visibility and text follow the filtered list of the current tab rather
			// than the whole-list check just above.
			cancelTimers();
			dismissProgress();
			if (!GlobalApplication.getInstance().getTradeList().isEmpty()) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				showEmptyState();
			}
			refreshList();
		}
	}
	
	@Override
	public void onEventMainThread(MuchEvent mEvent){
		if(mEvent != null && 801 == mEvent.mEventId){
			// Here refreshList runs first, so the whole-list emptiness check that follows sets the
			// final visibility.
			refreshList();
			cancelTimers();
			dismissProgress();
			if (!GlobalApplication.getInstance().getTradeList().isEmpty()) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				showEmptyState();
			}
		}
	}
}
