/*
 * Switches the close screen between its list page (0) and goods page (1) when the matching button
 * is clicked, moving the selected state to that button.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.trade.control.CloseTradeControl;

class ClosedViewToggleListener implements View.OnClickListener {
    final ClosedFragment fragment;

    ClosedViewToggleListener(ClosedFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Clicks are ignored while the first page's control is disabled, when the button is
        // already selected, or when no button has been selected yet.
        if(((CloseTradeControl)this.fragment.pageList.get(0)).isEnabled()) {
            if(view == this.fragment.selectedButtonView) {
                return;
            }

            if(this.fragment.selectedButtonView != null) {
                this.fragment.selectedButtonView.setSelected(false);
                view.setSelected(true);
                this.fragment.selectedButtonView = view;
                switch(view.getId()) {
                    case R.id.List_button:
                        // false switches pages without scroll animation.
                        this.fragment.viewPager.setCurrentItem(0, false);
                        this.fragment.adjustTabHeights(0);
                        break;
                    case R.id.Goods_button:
                        this.fragment.viewPager.setCurrentItem(1, false);
                        this.fragment.adjustTabHeights(1);
                }
            }
        }

    }
}
