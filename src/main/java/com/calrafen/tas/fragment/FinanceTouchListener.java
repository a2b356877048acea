/*
 * Forwards every touch on its view to FinanceFragment's gesture detector and consumes the event
 * only when the detector reports that it handled it.
 */
package com.calrafen.tas.fragment;

import android.view.MotionEvent;
import android.view.View;

class FinanceTouchListener implements View.OnTouchListener {

    final FinanceFragment fragment;

    FinanceTouchListener(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.gestureDetector.onTouchEvent(event);
    }
}
