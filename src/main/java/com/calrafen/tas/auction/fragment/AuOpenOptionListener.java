/*
 * Closes the popup and writes the chosen item into the fragment's limit deal text; unlike
 * AuOpenTimeInForceListener, it leaves validityCode unchanged.
 */
package com.calrafen.tas.auction.fragment;

import com.calrafen.tas.fragment.common.AuctionPopup;
import com.calrafen.tas.fragment.common.ItemSelectListener;

// 竞价 订单管理 对话框 设置订单 触发价格 下单条件 监视器
class AuOpenOptionListener implements ItemSelectListener {
    @Override
    public void onItemSelected(String itemName) {
        dlg.dismiss();
        f.setLimitDealText(itemName);
    }

    final AuOpenFragment f;
    final AuctionPopup dlg;

    AuOpenOptionListener(AuOpenFragment f, AuctionPopup dlg) {
        this.f = f;
        this.dlg = dlg;
    }
}
