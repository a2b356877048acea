/*
 * Dismisses the ChoicesPopupWindow it was built with whenever the cancel button it is attached to
 * is tapped.
 */
package com.calrafen.tas.fragment.choices.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final ChoicesPopupWindow dialog;
    
    CancelClickListener(ChoicesPopupWindow dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
    
}
