/*
 * Dismisses UndoDialogPopup on a release above its pop_layout panel; e.g. with the top at 350, a
 * release at y 90 dismisses and one at y 400 does not.
 */
package com.calrafen.tas.fragment.common;

import android.view.MotionEvent;
import android.view.View;

import com.calrafen.tas.R;

class UndoTouchListener implements View.OnTouchListener{

    final UndoDialogPopup popup;

    UndoTouchListener(UndoDialogPopup popup) {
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
            // Tested only on ACTION_UP; every touch still returns true as handled.
            if(y<height){
                //let pop dismiss
                popup.dismiss();
            }
        }
        // 返回true，本次触摸事件由onTouch方法进行处理
        return true;
    }
}
