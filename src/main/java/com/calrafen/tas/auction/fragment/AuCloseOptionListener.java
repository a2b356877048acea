package com.calrafen.tas.auction.fragment;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.common.ItemSelectListener;

/** 平仓的下拉框监听 ---- 选择的item结果进行显示 */
class AuCloseOptionListener implements ItemSelectListener {
    final AuCloseFragment fragment;

    AuCloseOptionListener(AuCloseFragment f) {
        fragment = f;
    }

    @Override
    public void onItemSelected(String item) {
        // The popup is closed before the chosen text is displayed.
        fragment.dropdownPopup.dismiss();
        fragment.setDealText(item);
        // No-condition maps to "0", FOK to "2" and FAK to "1". An item matching none of these
        // leaves goodsCode (the order mode) unchanged.
        if (item.equals(fragment.getString(R.string.tas_no_au))) {
            fragment.goodsCode = "0";
        } else if (item.equals(fragment.getString(R.string.tas_fok))) {
            fragment.goodsCode = "2";
        } else if (item.equals(fragment.getString(R.string.tas_fak))) {
            fragment.goodsCode = "1";
        }
    }
}
