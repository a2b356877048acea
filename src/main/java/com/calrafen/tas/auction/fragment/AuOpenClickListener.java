/*
 * Routes every click on the open-position screen to the AuOpenFragment that owns the views. Each
 * pair of sub and add ids steps one numeric input down or up through the fragment's getter for
 * that input. The remaining ids open the deal-type popups, the validity popup or the goods list,
 * or submit the order. Views with the limit ids and views with the plain stop ids use separate
 * inputs, so a change to one never alters the other.
 */
package com.calrafen.tas.auction.fragment;

import android.view.View;

import com.calrafen.tas.R;

/**
 * 竞价开仓相关点击事件监听器
 */
class AuOpenClickListener implements View.OnClickListener {
    /**
     * The fragment that owns every input and popup touched here; it must stay valid for as long as
     * this listener is attached to its views.
     */
    final AuOpenFragment f;

    AuOpenClickListener(AuOpenFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id alone, so one instance can serve every button on both the limit
        // and the market layouts.
        switch (v.getId()) {
            // Step size and any bounds for these inputs come from their own decrement and
            // increment methods, not from this listener.
            case R.id.tas_au_limit_stop_lose_sub:     //止损 减法
                f.getLimitStopLossValueInput().decrement();
                break;
            case R.id.tas_au_limit_stop_lose_add:     //止损  加法
                f.getLimitStopLossValueInput().increment();
                break;
            case R.id.tas_au_limit_stop_up_sub:       //止盈  减法
                f.getLimitStopUpValueInput().decrement();
                break;
            case R.id.tas_au_limit_stop_up_add:       // 止盈 加法
                f.getLimitStopUpValueInput().increment();
                break;
            case R.id.tas_au_limit_stop_lose_move_sub:      //止损移动 减法
                f.getLimitStopLossMoveInput().decrement();
                break;
            case R.id.tas_au_limit_stop_lose_move_add:     //止损移动 加法
                f.getLimitStopLossMoveInput().increment();
                break;
            case R.id.tas_au_limit_stop_up_move_sub:        //止盈移动  减法
                f.getLimitStopUpMoveInput().decrement();
                break;
            case R.id.tas_au_limit_stop_up_move_add:        // 止盈移动  加法
                f.getLimitStopUpMoveInput().increment();
                break;
            case R.id.tas_au_stop_lose_sub:      //止损 减法
                f.getStopLossInput().decrement();
                break;
            case R.id.tas_au_stop_lose_add:     //止损  加法
                f.getStopLossInput().increment();
                break;
            case R.id.tas_au_stop_up_sub:       //止盈  减法
                f.getStopUpInput().decrement();
                break;
            case R.id.tas_au_stop_up_add:       // 止盈 加法
                f.getStopUpInput().increment();
                break;
            case R.id.tas_au_stop_lose_move_sub:      //止损移动 减法
                f.getStopMoveLossInput().decrement();
                break;
            case R.id.tas_au_stop_lose_move_add:     //止损移动 加法
                f.getStopMoveLossInput().increment();
                break;
            case R.id.tas_au_stop_up_move_sub:        //止盈移动  减法
                f.getStopMoveUpInput().decrement();
                break;
            case R.id.tas_au_stop_up_move_add:        // 止盈移动  加法
                f.getStopMoveUpInput().increment();
                break;

            case R.id.tas_au_market_amount_sub:      // 市价类型当中的手数 减法
                f.getMarketAmountInput().decrement();
                break;
            case R.id.tas_au_market_amount_add:      // 市价类型当中的手数  加法
                f.getMarketAmountInput().increment();
                break;
            // Opens the market deal-type popup; the choice is handled by that popup's listener,
            // not here.
            case R.id.tas_au_market_deal_lin:         // 市价类型的选中 弹出对话框
                f.showMarketDealMenu();
                break;
            // Unlike the close screen, which resets the price to "0" and then still decrements,
            // this branch either resets or decrements, never both.
            case R.id.tas_au_limit_price_sub:        // 限价类型的选中 触发价格 减法
                // When empty or at zero or below the price is reset to "0" and not decreased, so
                // the limit price never goes below zero through this button.
                String priceText = f.getLimitPriceInput().getText().toString().trim();
                // Text such as "abc" makes Double.parseDouble throw NumberFormatException, which
                // this method does not catch.
                if (priceText.isEmpty() || Double.parseDouble(priceText) <= 0) {
                    f.getLimitPriceInput().setText("0");
                } else {
                    f.getLimitPriceInput().decrement();
                }                               // 参数如果小于0  默认
                break;
            case R.id.tas_au_limit_price_add:           // 限价类型的选中 触发价格 加法
                f.getLimitPriceInput().increment();
                break;
            case R.id.tas_au_limit_amount_sub:          //限价类型的手数的 减法
                f.getLimitAmountInput().decrement();
                break;
            case R.id.tas_au_limit_amount_add:          // 限价类型的手数的 加法
                f.getLimitAmountInput().increment();
                break;

            // Opens the limit deal-type popup; a choice there ends in AuOpenOptionListener or
            // AuOpenTimeInForceListener, and both write the limit deal text.
            case R.id.tas_au_limit_deal_rel:          // 针对 限价类型的订单类型
                f.showLimitDealMenu();
                break;
            case R.id.tas_au_limit_validity:          // 针对限价类型的下单条件 点击弹出对话框
                f.showLimitValidityPopup();
                break;
            // Submits using whatever values the inputs and the fragment's codes hold at this
            // moment; nothing is checked here first.
            case R.id.tas_auction_ok:                  // 设置完成之后 点击按钮确定
                f.submitOrder();
                break;

            case R.id.tas_auction_name:                     //点击商品列表
                f.showGoodsList();
                break;

            // Clicks from any view id not listed above are ignored.
            default:
                break;

        }

    }

}
