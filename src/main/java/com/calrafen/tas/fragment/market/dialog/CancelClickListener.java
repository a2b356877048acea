/*
 * Closes the given GoodsSelectPopup when clicked; GoodsSelectPopup attaches it to its cancel
 * button.
 */
package com.calrafen.tas.fragment.market.dialog;

import android.view.View;

/**
 * 功能: Popup取消点击的监听
 */
class CancelClickListener implements View.OnClickListener {
    final GoodsSelectPopup popup;

    CancelClickListener(GoodsSelectPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {

        popup.dismiss();

    }
}
