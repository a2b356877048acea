/*
 * Sends every touch on the header or the list to the header's horizontal scroll view, then decides
 * whether the touched view keeps the event. It records the down point, and on each move it treats
 * the gesture as horizontal only when the x distance is over 5 pixels and the y distance is under
 * 10. Horizontal moves are consumed, so the list does not scroll vertically or fire a click. After
 * a horizontal move, the next event that is neither a down nor a move is also consumed and the
 * flag is reset.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

import android.view.MotionEvent;
import android.view.View;

import com.taldevan.smaetrader.mobile_core.ViewIds;

/**
 * 将手势传递给列表表头中的横向滚动控件
 *
 */
class ScrollTouchListener implements View.OnTouchListener {
    final MultipleListView listView;
    private boolean scrolling;// 用来处理手势滑动事件
    private float downX;
    private float downY;

    ScrollTouchListener(MultipleListView listView) {
        this.listView = listView;
        scrolling = false;
        downX = 0;
        downY = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 监听滚动事件，是水平方向的滚动还是垂直方向的滚动 .
        ((MyHorizontalScrollView) this.listView.head.findViewById(ViewIds.my_h_scroll_view))
                .onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // For example, dx 20 and dy 4 count as horizontal and are consumed, while dx 20
                // and dy 12 go to the list.
                if (dx <= 5 || dy >= 10) {// 不是水平滑动，交给listview处理
                    return false;
                } else {// 水平方向滑动
                    scrolling = true;
                    return true;
                }
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            default:
                // Covers up, cancel and any other action that is neither down nor move.
                if (scrolling) {
                    scrolling = false;
                    return true;
                } else
                    // 返回false，不影响点击事件
                    return false;

        }

    }
}
