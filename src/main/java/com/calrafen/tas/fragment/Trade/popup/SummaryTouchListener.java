/*
 * Dismisses SummaryPopup when a touch is released above its pop_layout panel's top; e.g. with the
 * top at 300, a release at y 120 dismisses and one at y 350 keeps it open.
 */
package com.calrafen.tas.fragment.Trade.popup;

import android.view.MotionEvent;
import android.view.View;

import com.calrafen.tas.R;

class SummaryTouchListener implements View.OnTouchListener{

    final SummaryPopup popup;

    SummaryTouchListener(SummaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 获取弹窗布局顶部的位置
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        // 获取当前按下位置的y轴坐标
        int y=(int) event.getY();
        //如果是抬起动作，并且y轴位置在弹窗布局顶部之上
        if(event.getAction()==MotionEvent.ACTION_UP){
            // Compared only on ACTION_UP; every event is still reported as handled.
            if(y<height){
                //let pop dismiss
                popup.dismiss();
            }
        }
        // 返回true，本次触摸事件由onTouch方法进行处理
        return true;
    }
}
