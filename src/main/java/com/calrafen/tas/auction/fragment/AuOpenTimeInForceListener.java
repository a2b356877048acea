/*
 * Handles a pick from the limit deal-type popup that also carries a time-in-force code. It closes
 * the popup, writes the picked text as the limit deal text and maps it to validityCode. The
 * no-auction, FAK and FOK string resources map to "-1", "0" and "1"; any other text leaves the
 * code unchanged.
 */
package com.calrafen.tas.auction.fragment;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.common.AuctionPopup;
import com.calrafen.tas.fragment.common.ItemSelectListener;

// 竞价 订单管理 对话框 设置订单有效期监视器
class AuOpenTimeInForceListener implements ItemSelectListener {
    @Override
    public void onItemSelected(String itemName) {
        dlg.dismiss();
        f.setLimitDealText(itemName);
        if (f.getString(R.string.tas_no_au).equals(itemName)) {
            f.validityCode = "-1";
        } else if (f.getString(R.string.tas_fak).equals(itemName)) {
            f.validityCode = "0";
        } else if (f.getString(R.string.tas_fok).equals(itemName)) {
            f.validityCode = "1";
        }
    }

    final AuOpenFragment f;
    final AuctionPopup dlg;

    AuOpenTimeInForceListener(AuOpenFragment f,
                              AuctionPopup dlg) {
        this.f = f;
        this.dlg = dlg;
    }
}
