package com.calrafen.tas.auction.fragment;

import android.view.View;

import com.calrafen.tas.R;

/**
 * 竞价平仓相关点击事件监听器
 */
class AuCloseClickListener implements View.OnClickListener {
    final AuCloseFragment f;

    AuCloseClickListener(AuCloseFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_au_limit_validity:         //平仓点击对话框按钮
                f.showValidityMenu();
                break;
            case R.id.tas_auction_close_name:      //点击要平仓的竞价列表
                f.openDetailList();                //打开商品详细列表
                break;
            case R.id.tas_au_close_price_sub:        //平仓价格 减法
                // An empty price, or one of zero or below, is reset to "0" before decreasing, so
                // the decrease always starts from zero in that case.
                String priceText = f.priceInput.getText().toString().trim();
                if (priceText.isEmpty() || Double.parseDouble(priceText) <= 0) {
                    f.priceInput.setText("0");
                }
                // Unlike the open panel, the decrease runs even after the reset to "0".
                f.priceInput.decrement();
                break;
            case R.id.tas_au_close_price_add:        //平仓价格  加法
                f.priceInput.increment();
                break;
            case R.id.tas_au_close_amount_sub:       //平仓数量减法
                f.amountInput.decrement();
                break;
            case R.id.tas_au_close_amount_add:       //平仓数量  加法
                f.amountInput.increment();
                break;
            case R.id.tas_au_close_deal_rel:         //成交方式  点击
                f.showDealMenu();                    //显示 对话框成交方式
                break;

            case R.id.tas_auction_ok:                //确定按钮
                f.submitOrder();                      //提交平仓
                break;
            default:
                break;
        }
    }
}
