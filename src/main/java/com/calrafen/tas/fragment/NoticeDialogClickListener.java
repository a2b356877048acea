/*
 * Click listener for the notice dialog that dismisses the dialog fragment on any click, whichever
 * view was clicked.
 */
package com.calrafen.tas.fragment;

import android.view.View;

class NoticeDialogClickListener implements View.OnClickListener {

    final NoticeDialogFragment fragment;

    NoticeDialogClickListener(NoticeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.dismiss();
    }
}
