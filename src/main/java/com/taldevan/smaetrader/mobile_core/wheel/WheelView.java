/*
 * Draws a vertical picker by rendering adapter item views onto its own canvas rather than adding
 * them as children. Each view is built into the hidden itemParent, measured at the content width,
 * and drawn translated around the centre row. currentItem and scrollOffset together set the
 * position. A drag moves scrollOffset and rolls it over into currentItem every half row, and
 * release snaps back by clearing the offset. Item height is measured once from item 0 and cached
 * until a new adapter is set.
 */
package com.taldevan.smaetrader.mobile_core.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.taldevan.smaetrader.mobile_core.DrawableIds;
import com.taldevan.smaetrader.mobile_core.ctrl.wheel.widget.adapters.WheelTextAdapter;

/**
 * 滚轮选择器: 上下拖动选择, 中间一行为当前项
 */
public class WheelView extends View {

	private WheelTextAdapter adapter;
	private int visibleItems = 5;
	private int currentItem;
	private int itemHeight;
	/** 拖动中的偏移(px), 正数表示向下拖 */
	private float scrollOffset;
	private float lastY;
	private float downY;
	/**
	 * Holds one view per index and hands it back to the adapter as the view to reuse.
	 */
	private final SparseArray<View> itemViews = new SparseArray<View>();
	/** 仅作 item 布局的父容器, 不显示 */
	private final FrameLayout itemParent;
	private final Drawable centerDrawable;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemParent = new FrameLayout(context);
		centerDrawable = context.getResources().getDrawable(DrawableIds.wheel_val);
		if (getBackground() == null) {
			setBackgroundResource(DrawableIds.wheel_bg);
		}
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(WheelTextAdapter adapter) {
		this.adapter = adapter;
		itemViews.clear();
		itemHeight = 0;
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int index) {
		// With no items there is no valid index, so the call is ignored and currentItem keeps its
		// old value.
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		// Clamps to the item range. With 10 items, index 12 becomes 9 and -3 becomes 0.
		currentItem = Math.max(0, Math.min(index, adapter.getItemCount() - 1));
		scrollOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private View itemView(int index, int width) {
		View view = itemViews.get(index);
		View built = adapter.getItemView(index, view, itemParent);
		if (built == null) {
			return null;
		}
		itemViews.put(index, built);
		// Exact width with unbounded height, so the item reports its natural height.
		built.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		built.layout(0, 0, width, built.getMeasuredHeight());
		return built;
	}

	private int itemHeight(int width) {
		if (itemHeight == 0 && adapter != null && adapter.getItemCount() > 0) {
			View view = itemView(0, Math.max(width, 1));
			itemHeight = view == null ? 0 : view.getMeasuredHeight();
		}
		// Falls back to 40dp while no item height has been measured, so measuring, drawing and
		// touch math always get a positive row height.
		return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Asks for exactly visibleItems rows plus padding. resolveSize lets the parent's spec cap
		// or replace that height.
		int height = itemHeight(width) * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = itemHeight(width);
		int centerTop = (getHeight() - h) / 2;
		centerDrawable.setBounds(0, centerTop, getWidth(), centerTop + h);
		centerDrawable.draw(canvas);
		// Tries one extra item above and below the visible rows, so rows partly scrolled in are
		// still drawn. With 5 visible, half is 3 and seven indices are tried.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= adapter.getItemCount()) {
				continue;
			}
			View view = itemView(i, width);
			if (view == null) {
				continue;
			}
			canvas.save();
			// Places each item by its distance from currentItem in rows, shifts it by the drag
			// offset, and centres it vertically within its row.
			canvas.translate(getPaddingLeft(), centerTop + (i - currentItem) * h + scrollOffset + (h - view.getMeasuredHeight()) / 2f);
			view.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || !isEnabled()) {
			return false;
		}
		int h = itemHeight(getWidth());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			downY = lastY;
			if (getParent() != null) {
				// Stops scrolling parents from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// Past half a row the neighbour becomes current and the offset is pulled back by one
			// row. With h=40, an offset of 25 becomes the previous item with offset -15. At either
			// end the roll-over stops and the offset just grows.
			while (scrollOffset > h / 2f && currentItem > 0) {
				currentItem--;
				scrollOffset -= h;
			}
			while (scrollOffset < -h / 2f && currentItem < adapter.getItemCount() - 1) {
				currentItem++;
				scrollOffset += h;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				// 点击上/下方的项时滚到该项
				int clicked = currentItem + Math.round((event.getY() - getHeight() / 2f) / h);
				setCurrentItem(clicked);
			}
			// fall through
		default:
			// Both up and cancel drop the leftover offset, so the wheel snaps to currentItem.
			scrollOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
