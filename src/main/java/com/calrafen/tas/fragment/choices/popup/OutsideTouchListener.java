/*
 * Closes the popup when a touch is released above the top edge of its pop_layout panel, using the
 * event's y position within the content view.
 */
package com.calrafen.tas.fragment.choices.popup;

import android.view.MotionEvent;
import android.view.View;

import com.calrafen.tas.R;

class OutsideTouchListener implements View.OnTouchListener
{
    final ChoicesPopupWindow dialog;
    
    OutsideTouchListener(ChoicesPopupWindow dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        int top=dialog.contentView.findViewById(R.id.pop_layout).getTop();
       
        int y = (int) event.getY();
        if ((event.getAction() == MotionEvent.ACTION_UP))
        {
            if (y < top)
            {
                dialog.dismiss();
            }
        }
        // Returning true consumes every touch this view receives, moves and downs included, not
        // only the releases that dismiss.
        return true;
    }
}
