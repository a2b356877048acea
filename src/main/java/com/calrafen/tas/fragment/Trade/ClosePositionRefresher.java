/*
 * Fills the limit-close screen from cached data: it scans the application's sell list for the
 * entry whose entrust id matches the fragment's, then writes that position's name, direction,
 * holding price, quantity and id into the fragment's views. It stores the entry as the fragment's
 * CloseData, configures the stop-loss and take-profit editors from the matching quote's minimum
 * price unit, and ends with refreshPrices. Quotes are looked up by the quantity limit string
 * followed by the goods code.
 */
package com.calrafen.tas.fragment.Trade;

import android.content.res.Resources;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CloseData;
import com.taldevan.smaetrader.mobile_core.utils.RangeInclusion;

/**
 * 进入页面后从缓存中检测订单信息并填充到页面
 * */

class ClosePositionRefresher implements Runnable{

    final LimitClosedFragment fragment;

    ClosePositionRefresher(LimitClosedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Stops at the first matching entry; if none matches, no view or field of the fragment
        // changes.
        for (int i = 0; i < GlobalApplication.getInstance().getSellList().size(); i++) {
            if (fragment.entrustId.equals(GlobalApplication.getInstance().getSellList().get(i).getEntrustId())) {
                // Key into the quote map; the try block below builds the same key again from the
                // stored CloseData.
                String code = GlobalApplication.getInstance().getQuantityLimit() + GlobalApplication.getInstance().getSellList().get(i).getGoodsCode();

                //商品名称
                if (GlobalApplication.getInstance().getQuoteMap().get(code) != null) {
                    fragment.productNameView.setText(GlobalApplication.getInstance().getQuoteMap().get(code).getGoodsName());
                }

                Resources res = GlobalApplication.getInstance().getResources();
                String buyOrSell = GlobalApplication.getInstance().getSellList().get(i).getBuyOrSell();
                // Only "0" counts as the buy side; any other value takes the sell branch, setting
                // tradeDirection to 1 and labelling distanceView with the buy string.
                if (buyOrSell.equals("0")) {
                    //买
                    buyOrSell = res.getString(R.string.tas_close_buy);
                    fragment.tradeDirection = 0;

                    //设置当前价
                    fragment.updateSummaries(code);
                    fragment.distanceView.setText(R.string.sale);

                }else {
                    buyOrSell = res.getString(R.string.tas_close_sale);
                    fragment.tradeDirection = 1;

                    //设置当前价
                    fragment.updateSummaries(code);

                    fragment.distanceView.setText(R.string.buy);
                }

                //买入还是卖出
                fragment.buyOrSellLabel.setText(buyOrSell);
                //持仓价
                fragment.positionPriceView.setText(GlobalApplication.getInstance().getSellList().get(i).getHolderPrice());
                //持仓数量
                fragment.buyOrSellText.setText(GlobalApplication.getInstance().getSellList().get(i).getQuantity());
                //序号
                fragment.codeView.setText(fragment.entrustId);

                //持仓明细数据封装
                CloseData data = new CloseData();
                data.setHolderDetailData(GlobalApplication.getInstance().getSellList().get(i));
                // Must run before the try block, which reads the goods code back through
                // getCloseData.
                fragment.setCloseData(data);

                // Any failure here, such as a missing quote or an unparsable minimum unit, is
                // printed and skipped, leaving both editors unconfigured while refreshPrices still
                // runs.
                try {
                    //行情的价格最小变动单位
                    double upper = Double.parseDouble(GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + fragment.getCloseData().getHolderDetailData().getGoodsCode()).getHqExchMinUnit());
                    //价格的小数位数
                    int DecimalPlaces = fragment.countDecimals(GlobalApplication.getInstance().getQuoteMap().get(GlobalApplication.getInstance().getQuantityLimit() + fragment.getCloseData().getHolderDetailData().getGoodsCode()).getHqExchMinUnit());
                    //设置止损价控件范围
                    fragment.stopLossEdit.configure(fragment.normalizeValue(data.getHolderDetailData().getSlPrice()), 0, 0, upper, DecimalPlaces, RangeInclusion.NONE);
                    //设置止盈价控件范围
                    fragment.takeProfitEdit.configure(fragment.normalizeValue(data.getHolderDetailData().getSpPrice()), 0, 0, upper, DecimalPlaces, RangeInclusion.NONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.refreshPrices();
                return;
            }
        }
    }
}
