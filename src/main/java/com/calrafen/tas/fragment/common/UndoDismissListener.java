/*
 * Cancel-button handler for UndoDialogPopup that dismisses it without calling the action listener.
 */
package com.calrafen.tas.fragment.common;

import android.view.View;

class UndoDismissListener implements View.OnClickListener{

    final UndoDialogPopup popup;

    UndoDismissListener(UndoDialogPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
