/*
 * Loads the open position that matches the chosen goods code and buy or sell side into the close
 * screen's goods page. The first matching entry of the global position list is bound as summary
 * data and wrapped in a new CloseData; if none matches, nothing changes.
 */
package com.calrafen.tas.fragment.Trade;

import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.SummaryData;

class ClosedFragmentAutoCloseRunnable implements Runnable {
    final ClosedFragment fragment;

    ClosedFragmentAutoCloseRunnable(ClosedFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Stays empty when choiceGoodsCode lacks the prefix, so then only a position with an empty
        // goods code can match.
        String goodsCode = "";
        // Only a prefix match at index 0 counts; the code is then taken after the prefix.
        // Example: "ABC123" gives "123".
        if(this.fragment.choiceGoodsCode.indexOf(GlobalApplication.getInstance().getQuantityLimit()) == 0) {
            goodsCode = this.fragment.choiceGoodsCode.substring(GlobalApplication.getInstance().getQuantityLimit().length(), this.fragment.choiceGoodsCode.length());
        }

        for(int i = 0; i < GlobalApplication.getInstance().getPositionList().size(); ++i) {
            if(goodsCode.equals(((SummaryData)GlobalApplication.getInstance().getPositionList().get(i)).getGoodsCode()) && this.fragment.buyOrSell.equals(((SummaryData)GlobalApplication.getInstance().getPositionList().get(i)).getBuyOrSell())) {
                // The goods button is clicked and the tab selected first, so currentPage() returns
                // the page that is current after the switch.
                this.fragment.goodsButton.performClick();
                this.fragment.selectGoodsTab();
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
