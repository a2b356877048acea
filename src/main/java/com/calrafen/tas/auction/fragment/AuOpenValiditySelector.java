/*
 * Handles a pick from the open-position validity popup. It closes the popup, shows the text
 * through setLimitValidityText and sets the fragment's stopLimitCode. The always, today and week
 * string resources map to "3", "0" and "1", the same codes the close screen uses for validTime;
 * any other text leaves stopLimitCode unchanged.
 */
package com.calrafen.tas.auction.fragment;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.common.AuctionPopup;
import com.calrafen.tas.fragment.common.ItemSelectListener;

// 竞价 订单管理 对话框 设置订单有效期设置  止盈止损设置  监视器
class AuOpenValiditySelector implements ItemSelectListener {
    @Override
    public void onItemSelected(String itemName) {
        dlg.dismiss();
        f.setLimitValidityText(itemName);
        if (f.getString(R.string.tas_always).equals(itemName)) {
            f.stopLimitCode = "3";
        } else if (f.getString(R.string.tas_today).equals(itemName)) {
            f.stopLimitCode = "0";
        } else if (f.getString(R.string.tas_week).equals(itemName)) {
            f.stopLimitCode = "1";
        }
    }

    final AuOpenFragment f;
    final AuctionPopup dlg;

    AuOpenValiditySelector(AuOpenFragment f,
                           AuctionPopup dlg) {
        this.f = f;
        this.dlg = dlg;
    }
}
