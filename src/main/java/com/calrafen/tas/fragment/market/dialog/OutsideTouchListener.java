/*
 * Closes the popup when a touch ends above the top edge of the pop_layout view.
 */
package com.calrafen.tas.fragment.market.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.calrafen.tas.R;

/**
 * 功能: 外部点击的监听
 */
class OutsideTouchListener implements View.OnTouchListener {
    final GoodsSelectPopup popup;

    OutsideTouchListener(GoodsSelectPopup popup) {
        this.popup = popup;
    }

    public boolean onTouch(View v, MotionEvent event) {

        // The top of pop_layout is read on every event, so a layout change is picked up without
        // keeping any state.
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();

            }
        }
        // Returning true consumes every touch on the content view, not only those that close the
        // popup.
        return true;
    }
}
