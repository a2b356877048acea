/*
 * Keeps a copy of the current section's title drawn over the top of the list. onScroll finds the
 * nearest section row at or above the first visible item, builds its view outside the list, and
 * works out how far the next title pushes it up. dispatchDraw paints that view after the rows, and
 * dispatchTouchEvent turns taps on it into performItemClick.
 */
package com.taldevan.smaetrader.mobile_core.ctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题置顶的列表: 适配器实现 {@link SectionAdapter} 时, 当前分组的标题固定在列表顶部,
 * 下一个标题到达时把它推上去; 点击置顶标题等同点击该项.
 */
public class PinnedSectionListView extends ListView implements AbsListView.OnScrollListener {

	private View pinnedView;
	private int pinnedPosition = -1;
	/**
	 * Zero or negative: how far the pinned view is shifted up by the next title.
	 */
	private int pinnedOffset;
	private boolean touchOnPinned;

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Registers itself as the scroll listener. setOnScrollListener is not overridden, so
		// replacing the listener stops the pinning.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The cached view belongs to the old adapter, so it is dropped.
		pinnedView = null;
		pinnedPosition = -1;
		super.setAdapter(adapter);
	}

	private boolean isSection(int position) {
		ListAdapter adapter = getAdapter();
		return adapter instanceof SectionAdapter && position >= 0 && position < adapter.getCount()
				&& ((SectionAdapter) adapter).isSectionViewType(adapter.getItemViewType(position));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int section = firstVisibleItem;
		while (section >= 0 && !isSection(section)) {
			section--;
		}
		// 分组标题本身正好在顶部时不需要置顶
		if (section < 0 || (section == firstVisibleItem && getChildCount() > 0 && getChildAt(0).getTop() >= getPaddingTop())) {
			pinnedView = null;
			pinnedPosition = -1;
			invalidate();
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// The view is rebuilt only when the section or the width changes. It is created with no
		// convertView and is never attached to the list.
		if (section != pinnedPosition || pinnedView == null || pinnedView.getWidth() != width) {
			View v = getAdapter().getView(section, null, this);
			v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			v.layout(0, 0, width, v.getMeasuredHeight());
			pinnedView = v;
			pinnedPosition = section;
		}
		pinnedOffset = 0;
		for (int i = 1; i < visibleItemCount; i++) {
			if (isSection(firstVisibleItem + i)) {
				// Example: a 40 px pinned view with the next title 25 px below the top gives an
				// offset of -15.
				int top = getChildAt(i).getTop() - getPaddingTop();
				if (top < pinnedView.getHeight()) {
					pinnedOffset = top - pinnedView.getHeight();
				}
				break;
			}
		}
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			canvas.save();
			// Drawn after the rows so it covers them, and clipped to its own bounds.
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
			pinnedView.draw(canvas);
			canvas.restore();
		}
	}

	private boolean onPinned(MotionEvent ev) {
		return pinnedView != null && ev.getY() >= getPaddingTop()
				&& ev.getY() < getPaddingTop() + pinnedOffset + pinnedView.getHeight();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			touchOnPinned = onPinned(ev);
		}
		if (!touchOnPinned) {
			return super.dispatchTouchEvent(ev);
		}
		// A click fires only if the finger lifts while still inside the pinned area.
		if (action == MotionEvent.ACTION_UP && onPinned(ev)) {
			performItemClick(pinnedView, pinnedPosition, getAdapter().getItemId(pinnedPosition));
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touchOnPinned = false;
		}
		// The whole gesture is swallowed, so the list neither scrolls nor clicks the row beneath.
		return true;
	}
}
