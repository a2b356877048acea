/*
 * Handles the buttons of the position action popup. The popup is dismissed first, then the action
 * runs for the selected position: chart, market close, limit close, modify, or cancel order. For
 * most actions, the selectedIndex stored by the item click listener chooses the path. Type 1 opens
 * the trade close screens, and type 2 opens the auction container.
 */
package com.calrafen.tas.fragment.Trade;

import android.app.AlertDialog;
import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.fragment.AuContainerFragment;
import com.calrafen.tas.fragment.chart.ChartFragment;
import com.calrafen.tas.fragment.chart.data.ChartMarketGoodsDatas;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.order.PendingOrderHandler;
import com.calrafen.tas.view.MainFragmentActivity;

class PositionActionClickListener implements View.OnClickListener {
	final PositionFragment fragment;

	PositionActionClickListener(PositionFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.positionDialog.dismiss();
		switch (view.getId()) {
			// 图表
			case R.id.market_chart:
				// The chart takes the position's symbol as the goods name and the fragment's
				// marginAccount as the goods code. The exchange code comes from getQuantityLimit,
				// and the sort is "0".
				ChartMarketGoodsDatas mchartMarketGoodsDatas = new ChartMarketGoodsDatas();
				ChartFragment mchartFragment = ChartFragment.newInstance(1);
				String mcode = GlobalApplication.getInstance().getQuantityLimit();
				mchartMarketGoodsDatas.setGoodsName(fragment.symbol);
				mchartMarketGoodsDatas.setGoodsCode(fragment.marginAccount);
				mchartMarketGoodsDatas.setExchangeCode(mcode);
				mchartMarketGoodsDatas.setSort("0");
				mchartFragment.setMarketGoods(mchartMarketGoodsDatas);
				((MainFragmentActivity) fragment.getActivity()).showFragment(
						mchartFragment, "other", 1);
				break;
			// 市价平仓
			case R.id.market_closed:
				// The trade fragment's sub-tab is set to 1 before the branch on type, so this
				// happens for every type.
				fragment.tradeFragment.setSubTab(1);
				if (fragment.selectedIndex == 1) {
					// For type 1, the close screen opens only when the symbol filter is not empty.
					if (!"".equals(fragment.getSymbolFilter())) {
						ToClosedFragment toClosedFragment = new ToClosedFragment(
								fragment.getSymbolFilter(), fragment.getTradeFragment());
						((MainFragmentActivity) fragment.getActivity())
								.showFragment(toClosedFragment, "other",
										1);
					}
				} else if (fragment.selectedIndex == 2) {
					// 竞拍平仓
					AuContainerFragment auContainer = new AuContainerFragment(
							fragment.getAccountId(), 1, 1);
					((MainFragmentActivity) fragment.getActivity())
							.showFragment(auContainer, "other", 1);
				}
				break;
			// 限价平仓
			case R.id.limit_closed:
				if (fragment.selectedIndex == 1) {
					if (!"".equals(fragment.getSymbolFilter())) {
						// Limit close and modify both open LimitClosedFragment. Limit close uses
						// entrust mode 0, and modify uses mode 1.
						fragment.limitClosedFragment = new LimitClosedFragment(
								fragment.getSymbolFilter(), fragment.getTradeFragment());
						fragment.limitClosedFragment.setEntrustMode(0);
						((MainFragmentActivity) fragment.getActivity())
								.showFragment(fragment.limitClosedFragment, "other", 1);
					}
				} else if (fragment.selectedIndex == 2) {
					// 竞拍平仓
					AuContainerFragment auContainer = new AuContainerFragment(
							fragment.getAccountId(), -1, 2);
					((MainFragmentActivity) fragment.getActivity())
							.showFragment(auContainer, "other", 1);
				}
				break;
			// 修改
			case R.id.tas_limit_modify:
				if (fragment.selectedIndex == 1) {
					if (!"".equals(fragment.getSymbolFilter())) {
						// When the global fund list is empty, a prompt is shown instead of the
						// modify screen. Its OK button restarts the position refresh, and the
						// break skips opening LimitClosedFragment.
						if (GlobalApplication.getInstance().getFundList().size() == 0) {
							AlertDialog dialog = new AlertDialog.Builder(
									fragment.getActivity())
									.setMessage(R.string.tas_no_undo_infos)
									.setTitle(R.string.tas_tips)
									.setNegativeButton(R.string.cancel,
											new ModifyCancelListener(PositionActionClickListener.this))
									.setPositiveButton(R.string.OK,
											new ModifyConfirmListener(PositionActionClickListener.this)).create();
							// The prompt is shown only if the activity is still alive.
							if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
								dialog.show();
							}
							break;
						}
						fragment.limitClosedFragment = new LimitClosedFragment(
								fragment.getSymbolFilter(), fragment.getTradeFragment());
						fragment.limitClosedFragment.setEntrustMode(1);
						((MainFragmentActivity) fragment.getActivity())
								.showFragment(fragment.limitClosedFragment, "other", 1);
					}
				} else if (fragment.selectedIndex == 2) {
					// 竞拍平仓
					AuContainerFragment auContainer = new AuContainerFragment(
							fragment.getAccountId(), -1, 2);
					((MainFragmentActivity) fragment.getActivity())
							.showFragment(auContainer, "other", 1);
				}
				break;
			// 撤单
			case R.id.tas_limit_cancel:
				// The cancel request is built from the holder detail and account id set by the
				// item click listener. It is kept in pendingRequest before it is sent.
				fragment.showTradingProgress();
				PendingOrderHandler orderHandler = new PendingOrderHandler();
				fragment.pendingRequest = orderHandler
						.buildCancelOrderRequest(fragment.holderDetail,
								fragment.getAccountId());
				orderHandler.send(fragment.pendingRequest);
				break;
		}
	}
}
