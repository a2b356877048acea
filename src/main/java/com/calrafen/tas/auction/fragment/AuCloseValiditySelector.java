/*
 * Handles a pick from the validity popup on the close-position screen. It closes the popup, shows
 * the picked text in the fragment's validityView and turns that text into the fragment's validTime
 * code. The text is matched against the always, today and week string resources, giving "3", "0"
 * and "1". Any other text changes the shown label but leaves validTime as it was.
 */
package com.calrafen.tas.auction.fragment;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.common.AuctionPopup;
import com.calrafen.tas.fragment.common.ItemSelectListener;

// 竞价 订单管理 对话框 平仓类型-- 点击监听目的：设置订单对话框   有效期设置  点击监听
class AuCloseValiditySelector implements ItemSelectListener {
    @Override
    public void onItemSelected(String itemName) {
        menu.dismiss();
        this.f.validityView.setText(itemName);
        if (f.getString(R.string.tas_always).equals(itemName)) {
            f.validTime = "3";
        } else if (f.getString(R.string.tas_today).equals(itemName)) {
            f.validTime = "0";
        } else if (f.getString(R.string.tas_week).equals(itemName)) {
            f.validTime = "1";
        }
    }

    final AuCloseFragment f;
    final AuctionPopup menu;

    AuCloseValiditySelector(AuCloseFragment f, AuctionPopup menu) {
        this.f = f;
        this.menu = menu;
    }
}
