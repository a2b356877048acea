/*
 * Turns the app-wide position list into rows for the holding-summary screen, and sends the query
 * for positions. loadSummaryList clears the caller's list and keeps only goods whose
 * checkKeyStatus is 1. For each of those, fillSummaryItem copies the position and its live quote
 * into a row. Quotes come from the shared quote map under the quantity-limit prefix joined to the
 * goods code. Profit is summed from the shared sell list.
 */
package com.calrafen.tas.trade.control;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.SummaryFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.SummaryData;
import com.calrafen.tas.trade.data.SummaryItemData;
import com.calrafen.tas.trade.order.SummaryQuery;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.ArrayList;

public class SummaryControl {

	private SummaryFragment fragment;

	private static String TAG = "SummaryControl";

	
	public SummaryControl(SummaryFragment fragment) {

		setFragment(fragment);
	}

	/**
	 * position indexes the global position list, not the output list. The item's type must already
	 * be set, because the name, price and label branches choose on it.
	 */
	private void fillSummaryItem(int position, SummaryItemData item) {
		// 汇总持仓明细对象
		SummaryData summaryData = GlobalApplication.getInstance().getPositionList().get(position);

		item.setGoodsCode(summaryData.getGoodsCode());
		// 长短方向
		item.setBuyOrSale(summaryData.getBuyOrSell());
		// 颜色
		if (GlobalApplication.getInstance().getQuoteMap() // 获取querymap
				.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode()) != null) {
			int color = 0;
			if (GlobalApplication.getInstance().getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode())
					.getUpDownPriceColor() == 0) {
				color = GlobalApplication.getInstance().getTradeActivity().getResources().getColor(AppConfig.colorResId);
			} else {
				color = GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode())
						.getUpDownPriceColor();
			}
			item.setColor(color);
			// 上下箭头
			item.setUpOrDown(GlobalApplication.getInstance().getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode()).getUpOrDown());

		}

		String huiZongCurrent = "";// 现
		String huiZongBuyOrSale = "";// 买（现）,卖（现）

		// Type 1 rows take name and current price from the quote map. A buy holding ("0") is
		// valued at the sale quote, because closing it means selling, and a sell holding ("1") at
		// the buy quote. Type 2 rows take only the name from the push map and get no current
		// price.
		if (item.getType() == 1) {
			if (GlobalApplication.getInstance().getQuoteMap() // 获取querymap
					.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode()) != null) {
				item.setHuizong_name(GlobalApplication.getInstance().getQuoteMap() // 获取querymap
						.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode()).getGoodsName());

				if ("0".equals(summaryData.getBuyOrSell())) {

					huiZongCurrent = String.valueOf(GlobalApplication.getInstance().getQuoteMap() // 获取querymap
							.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode())
							.getGoodsSalePrice());

					huiZongBuyOrSale += GlobalApplication.getInstance().getString(R.string.buy);
				} else if ("1".equals(summaryData.getBuyOrSell())) {

					huiZongCurrent = String.valueOf(GlobalApplication.getInstance().getQuoteMap() // 获取querymap
							.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode())
							.getGoodsBuyPrice());

					huiZongBuyOrSale += GlobalApplication.getInstance().getString(R.string.sale);
				}
			}

		} else if (item.getType() == 2) {
			if (GlobalApplication.getInstance().getPushMap() // 获取pushmap
					.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode()) != null) {
				item.setHuizong_name(GlobalApplication.getInstance().getPushMap() // 获取pushmap
						.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode()).getGoodsName());
				if ("0".equals(summaryData.getBuyOrSell())) {

	
					huiZongBuyOrSale += GlobalApplication.getInstance().getString(R.string.buy);
				} else if ("1".equals(summaryData.getBuyOrSell())) {

			
					huiZongBuyOrSale += GlobalApplication.getInstance().getString(R.string.sale);
				}
			}
		}
		// 来自huizong
		try {
			if (Double.parseDouble(summaryData.getHolderAvgPrice()) == 0)
				item.setHuizong_average_price(GlobalApplication.getInstance().getString(R.string.def_value));
			else {
				item.setHuizong_average_price(DateUtils.formatDecimal(summaryData.getHolderAvgPrice()));
			}
		} catch (Exception e) {
		}
		// If no quote or no known direction was found, huiZongCurrent stays empty, parseDouble
		// throws, and huizong_now stays unset. Type 2 rows always show "0.00".
		if (item.getType() == 1) {

			try {
				if (Double.parseDouble(huiZongCurrent) == 0)
					item.setHuizong_now(GlobalApplication.getInstance().getString(R.string.def_value));
				else {
					item.setHuizong_now(huiZongCurrent);
				}
			} catch (Exception e) {
			}
		} else if (item.getType() == 2) {
			item.setHuizong_now("0.00");
		}
		item.setNum(summaryData.getHolderQuantity());
		item.setHuizong_direction(String.format(GlobalApplication.getInstance().getString(R.string.tas_tradedetail_sell_buy),
				huiZongBuyOrSale, summaryData.getHolderQuantity()));

		double buySellItem = 0.0;

		// Sums the reckoned P/L of each sell-list entry with the same goods code and direction.
		// For example, entries of 12.5 and -3.0 give 9.5.
		for (int i = 0; i < GlobalApplication.getInstance().getSellList().size(); i++) {
			if (GlobalApplication.getInstance().getSellList().get(i).getGoodsCode()
					.equals(summaryData.getGoodsCode())
					&& GlobalApplication.getInstance().getSellList().get(i).getBuyOrSell()
							.equals(summaryData.getBuyOrSell())) {
				buySellItem += DateUtils.toDouble(GlobalApplication.getInstance().getSellList().get(i).getReckonPLRetain());
			}
		}

		// 平盘价方向
		double huizongPlpj = -1;
		// The closing price starts at -1 and reads the same quote side as the current price above.
		// Only a quote of exactly 0 forces the profit to "0". A missing quote or an unknown
		// direction keeps -1, so the summed profit is still shown.
		if ("0".equals(summaryData.getBuyOrSell())) {
			if (GlobalApplication.getInstance().getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode()) != null) {
				huizongPlpj = Double.parseDouble(GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode()).getGoodsSalePrice());
			}

		} else if ("1".equals(summaryData.getBuyOrSell())) {
			if (GlobalApplication.getInstance().getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode()) != null) {
				huizongPlpj = Double.parseDouble(GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit() + summaryData.getGoodsCode()).getGoodsBuyPrice());
			}
		}

		if (huizongPlpj == 0) {
			item.setHuizong_profit("0");
		} else {
			item.setHuizong_profit(String.valueOf(buySellItem));
		}

	}

	/**
	 * Only builds and sends the query; the rows come from whatever the position list holds when
	 * loadSummaryList runs.
	 */
	public void requestSummary() {
		// 发送请求
		SummaryQuery summaryQuery = new SummaryQuery();
		summaryQuery.send(summaryQuery.buildRequest());
	}

	public void setFragment(SummaryFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 设置汇总界面数据
	 * 
	 * @param list
	 */
	public void loadSummaryList(ArrayList<SummaryItemData> list) {
		// Emptied first, so each call rebuilds all rows. Positions whose checkKeyStatus is not 1
		// are dropped, so the list can be shorter than the position list; rows keep position
		// order.
		list.clear();
		for (int i = 0; i < GlobalApplication.getInstance().getPositionList().size(); i++) {
			// 取出model对象设置
			SummaryItemData item = new SummaryItemData();
			// 设置类型
			int type = GlobalApplication.getInstance().checkKeyStatus(
					GlobalApplication.getInstance().getPositionList().get(i).getGoodsCode());
			if (type == 1) {
				// 设置类型
				item.setType(type);
				fillSummaryItem(i, item);
				// 加入对象列表
				list.add(item);
			}
		}

	}

}
