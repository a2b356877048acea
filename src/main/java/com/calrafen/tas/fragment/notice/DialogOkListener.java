/*
 * Handles the OK button of the notice dialog opened by ItemClickListener; its empty body leaves
 * only AlertDialog's default dismissal.
 */
package com.calrafen.tas.fragment.notice;

import android.content.DialogInterface;

/**
 * 功能: 公告对话框确定按钮的监听
 */
class DialogOkListener implements DialogInterface.OnClickListener {
    final ItemClickListener itemClick;

    DialogOkListener(ItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
