/*
 * Turns vertical drags at the list's ends into refresh and load-more requests. onTouchEvent tracks
 * the finger's raw y. At the top it grows the header by setting its layout height; at the bottom,
 * with loading enabled, it grows the footer's bottom padding. On release it compares those sizes
 * with thresholds and calls onRefresh or onLoadMore, and refreshing or loading stays set until
 * stopRefresh or stopLoadMore is called.
 */
package com.taldevan.smaetrader.mobile_core.ctrl.refreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.LayoutIds;
import com.taldevan.smaetrader.mobile_core.StringIds;
import com.taldevan.smaetrader.mobile_core.ViewIds;

/**
 * 下拉刷新、上拉(或点击底部)加载更多的列表.<br>
 * 表头 refresh_listview_header, 表尾 refresh_listview_footer.
 */
public class RefreshListView extends ListView implements View.OnClickListener {

	/** 手指移动距离与表头拉伸距离之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 上拉超过该距离(px)后松开即加载 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private final View header;
	private final View headerArrow;
	private final View headerProgress;
	private final TextView headerHint;
	private final TextView headerTime;
	/**
	 * Natural header height, measured once. Pulling past it arms a refresh, and the header is held
	 * at this height while refreshing.
	 */
	private final int headerHeight;

	private final LinearLayout footerView;
	private final View footerContent;
	private final View footerProgress;
	private final TextView footerHint;

	private RefreshListener listener;
	private float lastY = -1;
	private boolean refreshing;
	private boolean loading;
	private boolean pullLoadEnable;
	private boolean footerAdded;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The header sits in a wrapper at height 0, so it starts hidden and is revealed by
		// changing that height.
		LinearLayout headerView = new LinearLayout(context);
		header = inflater.inflate(LayoutIds.refresh_listview_header, headerView, false);
		headerArrow = header.findViewById(ViewIds.xlistview_header_arrow);
		headerProgress = header.findViewById(ViewIds.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(ViewIds.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(ViewIds.xlistview_header_time);
		// Measured with unspecified specs before being added, which gives its full content height.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		headerView.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		footerView = (LinearLayout) inflater.inflate(LayoutIds.refresh_listview_footer, null);
		footerContent = footerView.findViewById(ViewIds.xlistview_footer_content);
		footerProgress = footerView.findViewById(ViewIds.xlistview_footer_progressbar);
		footerHint = (TextView) footerView.findViewById(ViewIds.xlistview_footer_hint_textview);
		footerView.setOnClickListener(this);
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Added only once, just before the first adapter is set, however often setAdapter is
		// called.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerProgress.setVisibility(View.GONE);
		footerHint.setVisibility(View.VISIBLE);
		footerHint.setText(StringIds.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running; otherwise it collapses the header to 0.
		if (refreshing) {
			refreshing = false;
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			setFooterPull(0);
		}
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			// Covers a gesture whose DOWN never reached this method, so the first move gives a
			// delta of 0.
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header grows only at the top, and once it is open, moves in either direction
			// resize it. A 90 px drag down adds 50 px.
			if (getFirstVisiblePosition() == 0 && (visibleHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight((int) (visibleHeaderHeight() + deltaY / OFFSET_RADIO));
				setSelection(0);
			} else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1
					&& (footerPull() > 0 || deltaY < 0)) {
				// Reached at the last row with the footer already pulled or the finger moving up
				// (negative delta), which adds to the bottom padding.
				setFooterPull((int) (footerPull() - deltaY / OFFSET_RADIO));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && visibleHeaderHeight() > 0) {
				// A release past headerHeight starts a refresh and snaps back to headerHeight. A
				// shorter pull snaps to headerHeight if a refresh is already running, and to 0
				// otherwise.
				if (!refreshing && visibleHeaderHeight() > headerHeight) {
					refreshing = true;
					setHeaderHeight(headerHeight);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(refreshing ? headerHeight : 0);
				}
			}
			// More than 50 px of pull starts a load; otherwise the padding resets unless a load is
			// already running.
			if (footerPull() > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			} else if (!loading) {
				setFooterPull(0);
			}
			break;
		default:
			break;
		}
		// ListView still handles the event, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Guards both the footer click and the pull, so one load is never started twice.
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		setFooterPull(0);
		footerHint.setVisibility(View.GONE);
		footerProgress.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int visibleHeaderHeight() {
		return header.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Negative heights, as from a fast upward drag, clamp to 0.
		if (height < 0) {
			height = 0;
		}
		ViewGroup.LayoutParams params = header.getLayoutParams();
		params.height = height;
		header.setLayoutParams(params);
		if (refreshing) {
			headerArrow.setVisibility(View.INVISIBLE);
			headerProgress.setVisibility(View.VISIBLE);
			headerHint.setText(StringIds.xlistview_header_hint_loading);
		} else {
			// Past headerHeight the arrow turns 180 degrees and the hint shows the ready text.
			boolean ready = height > headerHeight;
			headerArrow.setVisibility(View.VISIBLE);
			headerArrow.setRotation(ready ? 180 : 0);
			headerProgress.setVisibility(View.INVISIBLE);
			headerHint.setText(ready ? StringIds.xlistview_header_hint_ready : StringIds.xlistview_header_hint_normal);
		}
	}

	private int footerPull() {
		// The footer's pull distance is kept as its content's bottom padding.
		return footerContent.getPaddingBottom();
	}

	private void setFooterPull(int pull) {
		if (pull < 0) {
			pull = 0;
		}
		footerContent.setPadding(footerContent.getPaddingLeft(), footerContent.getPaddingTop(),
				footerContent.getPaddingRight(), pull);
		// While loading, the progress view stays visible and the hint is left alone.
		if (!loading) {
			footerProgress.setVisibility(View.GONE);
			footerHint.setVisibility(View.VISIBLE);
			footerHint.setText(pull > PULL_LOAD_MORE_DELTA ? StringIds.xlistview_footer_hint_ready
					: StringIds.xlistview_footer_hint_normal);
		}
	}
}
