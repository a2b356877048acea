/*
 * Handles the two buttons of the summary row popup. One opens a chart for the tapped row's goods,
 * and the other opens the close-position screen for that row. Both read the row position that the
 * item click listener stored in the summary fragment's mode field. They look up the goods data
 * through the list's adapter, show the new screen in the activity, and then dismiss the popup.
 */
package com.calrafen.tas.fragment.Trade;

import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.chart.ChartFragment;
import com.calrafen.tas.fragment.chart.data.ChartMarketGoodsDatas;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;
import com.calrafen.tas.view.adapter.SummaryItemAdapter;

class SummaryActionClickListener implements View.OnClickListener {
	final SummaryFragment fragment;

	SummaryActionClickListener(SummaryFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.show_chart:
				SummaryItemAdapter summaryItemAdapter = (SummaryItemAdapter) fragment.summaryList.getAdapter();
				ChartMarketGoodsDatas chartMarketGoodsDatas = new ChartMarketGoodsDatas();
				ChartFragment chartFragment = ChartFragment.newInstance(1);
				// The chart's goods code comes from the adapter row at mode, and its name comes
				// from summaryFilter. The exchange code comes from getQuantityLimit, and the sort
				// is "0". For example, a tap on row 3 earlier leaves mode at 3, so
				// getGoodsCodeAt(3) is used.
				String code = GlobalApplication.getInstance().getQuantityLimit();
				chartMarketGoodsDatas.setGoodsName(fragment.summaryFilter);
				chartMarketGoodsDatas.setGoodsCode(summaryItemAdapter.getGoodsCodeAt(fragment.mode));
				chartMarketGoodsDatas.setExchangeCode(code);
				chartMarketGoodsDatas.setSort("0");
				chartFragment.setMarketGoods(chartMarketGoodsDatas);
				((MainFragmentActivity) fragment.getActivity()).showFragment(chartFragment, "other", 1);
				// The popup is closed only after the new screen has been requested. It is
				// dismissed only if it is still showing.
				if (fragment.loadingDialog.isShowing()) {
					fragment.loadingDialog.dismiss();
				}
				break;
			case R.id.tas_pingcang:
				SummaryItemAdapter summaryItemAdapter2 = (SummaryItemAdapter) fragment.summaryList.getAdapter();
				// The close screen gets the literal "1", the trade fragment, and the goods code
				// and buy/sell value of the row at mode.
				ToClosedFragment toClosedFragment2 = new ToClosedFragment("1", fragment.tradeFragment,
						summaryItemAdapter2.getGoodsCodeAt(fragment.mode),
						summaryItemAdapter2.getBuyOrSaleAt(fragment.mode));
				((MainFragmentActivity) fragment.getActivity()).showFragment(toClosedFragment2, "other", 1);
				if (fragment.loadingDialog.isShowing()) {
					fragment.loadingDialog.dismiss();
				}
				break;
		}
	}
}
