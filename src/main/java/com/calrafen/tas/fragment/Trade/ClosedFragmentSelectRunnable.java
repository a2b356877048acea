/*
 * Selects the close screen's goods tab and binds the open position matching the fragment's
 * goodsCode and buyOrSell into the current page. Unlike the auto-close runnable, it takes the code
 * as it is, with no prefix stripping and no goods button click.
 */
package com.calrafen.tas.fragment.Trade;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.SummaryData;

class ClosedFragmentSelectRunnable implements Runnable {
    final ClosedFragment fragment;

    ClosedFragmentSelectRunnable(ClosedFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.selectGoodsTab();

        // Only the first matching position is used; with no match the tab is still switched but
        // the page keeps its old data.
        for(int i = 0; i < GlobalApplication.getInstance().getPositionList().size(); ++i) {
            if(this.fragment.goodsCode.equals(((SummaryData)GlobalApplication.getInstance().getPositionList().get(i)).getGoodsCode()) && this.fragment.buyOrSell.equals(((SummaryData)GlobalApplication.getInstance().getPositionList().get(i)).getBuyOrSell())) {
                this.fragment.currentPage().setSummaryData((SummaryData)GlobalApplication.getInstance().getPositionList().get(i));
                this.fragment.bindSummary();
                CloseData closeData = new CloseData();
                closeData.setSummaryData((SummaryData)GlobalApplication.getInstance().getPositionList().get(i));
                this.fragment.currentPage().setCloseData(closeData);
                this.fragment.currentPage().onRefresh();
                break;
            }
        }

    }
}
