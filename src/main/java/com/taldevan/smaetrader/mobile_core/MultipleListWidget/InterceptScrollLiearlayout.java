/*
 * LinearLayout that takes every touch gesture for itself. Its intercept hook returns true for each
 * event, so child views never receive touches and the layout's own touch handling gets them
 * instead.
 */
package com.taldevan.smaetrader.mobile_core.MultipleListWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptScrollLiearlayout extends LinearLayout {

    public InterceptScrollLiearlayout(Context context) {
        super(context);
    }

    public InterceptScrollLiearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent (MotionEvent ev){
        return true;
    }



}
