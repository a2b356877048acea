/*
 * Connects goods selection to the open-order screen. onGoodsSelected turns a picked symbol into a
 * Cell that holds the exchange prefix and the bare goods code. It then either hands the code to a
 * trade fragment's showOpen, or stores the Cell as the productionView tag and calls refreshPrices.
 * refreshPrices and showGoodsPrice look up the quote by prefix plus goods code, copy its name, buy
 * and sale prices and colour into the fragment, and reload the market part. Each instance sets
 * only one of the two fragments, and refresh, showGoodsPrice and refreshPrices all use the
 * OpenFragment one, so they need the OpenFragment constructor.
 */
package com.calrafen.tas.trade.control;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.fragment.AuOpenFragment;
import com.calrafen.tas.fragment.Trade.OpenFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.Cell;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.GoodsListSecondLevelData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.MarketOpenData;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

public class OpenControl implements GoodsSelectListener {
	private OpenFragment fragment;
	private AuOpenFragment auFragment;
	private MarketOpenData openData = new MarketOpenData();
	@SuppressWarnings("unused")
	private int pendingIndex = 0;

	@SuppressWarnings("unused")
	private int activeIndex = 0;

	public OpenControl(AuOpenFragment auFragment) {
		this.auFragment = auFragment;
	}

	public OpenControl(OpenFragment fragment) {
		this.fragment = fragment;

	}

	/**
	 * 调用涨跌停刷新方法
	 */
	public void refresh() {
		fragment.getLimitPart().updateSummary();
	}

	@Override
	public void onGoodsSelected(GoodsListSecondLevelData goods) {
		Cell gData = new Cell();
		gData.setExChangeId(GlobalApplication.getInstance().getQuantityLimit());
		
		// A symbol starting with the exchange prefix has the prefix cut off, e.g. "ABC1001" becomes
		// "1001". "%20" is removed either way.
		if(goods.getSymbol().indexOf(GlobalApplication.getInstance().getQuantityLimit())==0){
			gData.setGoodsCode(goods.getSymbol()
					.substring(GlobalApplication.getInstance().getQuantityLimit().length(), goods.getSymbol().length()).replace("%20",
							""));
		}else{
			gData.setGoodsCode(goods.getSymbol().replace("%20", ""));
		}
		
		// The auction fragment is checked first; when it is set, the selection is passed on and
		// the Cell is not kept.
		if(auFragment != null){
			auFragment.getTradeFragment().showOpen(goods.getMarketType(),gData.getGoodsCode());
		}else if(fragment != null){
			// Without a trade fragment, the Cell is kept on productionView so that refreshPrices
			// and the open button can read it later, and refreshPrices(false) also reloads the
			// limits.
			if (fragment.getTradeFragment() == null) {
	            fragment.productionView.setTag(gData);
	            refreshPrices(false);
			} else {
				fragment.getTradeFragment().showOpen(
						goods.getMarketType(), gData.getGoodsCode());
			}
		}
		
	}

	/**
	 * 
	 * @param selValue
	 *            选择的商品ID
	 */
	public void showGoodsPrice(String selValue) {
		// selValue is a full quote map key, prefix included; null skips every update.
		if (selValue != null) {
			try {
				String temp = ((MarketData) GlobalApplication.getInstance()
						.getQuoteMap().get(selValue)).getGoodsBuyPrice();
				// A price that parses to zero, such as "0.00", shows the def_value string instead
				// of the number.
				if (Double.parseDouble(temp) == 0) {
					fragment.buyValueView.setText(GlobalApplication
							.getInstance().getString(
									R.string.def_value));
				} else {
					fragment.buyValueView.setText(temp);
				}
				// A quote colour of 0 falls back to the AppConfig.colorResId resource colour; any
				// other value is applied as the colour itself.
				fragment.buyValueView
						.setTextColor(((MarketData) GlobalApplication
								.getInstance().getQuoteMap().get(selValue))
								.getUpDownPriceColor() == 0 ? GlobalApplication
								.getInstance()
								.getTradeActivity()
								.getResources()
								.getColor(AppConfig.colorResId)
								: ((MarketData) GlobalApplication.getInstance()
										.getQuoteMap().get(selValue))
										.getUpDownPriceColor());

				temp = ((MarketData) GlobalApplication.getInstance()
						.getQuoteMap().get(selValue)).getGoodsSalePrice();
				if (Double.parseDouble(temp) == 0) {
					fragment.saleValueView.setText(GlobalApplication
							.getInstance().getString(
									R.string.def_value));
				} else {
					fragment.saleValueView.setText(temp);
				}
				fragment.saleValueView
						.setTextColor(((MarketData) GlobalApplication
								.getInstance().getQuoteMap().get(selValue))
								.getUpDownPriceColor() == 0 ? GlobalApplication
								.getInstance()
								.getTradeActivity()
								.getResources()
								.getColor(AppConfig.colorResId)
								: ((MarketData) GlobalApplication.getInstance()
										.getQuoteMap().get(selValue))
										.getUpDownPriceColor());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs even when the price block above failed part way, for example on a missing quote
			// or an unparsable price.
			fragment.getMarketPart()
					.refreshLimits();
			// Outside the try; the name is set only when a quote for selValue exists.
			MarketData quote = (MarketData) GlobalApplication
					.getInstance().getQuoteMap().get(selValue);
			if (quote != null) {
				fragment.productionView.setText(quote.getGoodsName());
			}
			Cell gData = new Cell();
			gData.setExChangeId(GlobalApplication.getInstance().getQuantityLimit());
			// Same prefix removal as in onGoodsSelected, but "%20" is not stripped here.
			if(selValue.indexOf(GlobalApplication.getInstance().getQuantityLimit())==0){
				gData.setGoodsCode(selValue
						.substring(GlobalApplication.getInstance().getQuantityLimit().length(), selValue.length()));
			}else{
				gData.setGoodsCode(selValue);
			}
			
			
			// The tag is set even when no quote exists, so a later refreshPrices finds a Cell and
			// stops only at the missing quote.
			fragment.productionView.setTag(gData);
		}
	}

	/**
	 * 传入的参数skipRefresh ，false：刷新买入卖出，true：不刷新
	 */
	public void refreshPrices(boolean skipRefresh) {
		// A null tag leads to showGoodsPrice(null), which changes nothing.
		if(fragment.productionView.getTag()!=null){
			Cell gData = (Cell) fragment.productionView.getTag();
			if (gData == null) {
				AppLog.d("OpenFragment", "updata goods data error!");
			} else {
				// The key is rebuilt from the prefix and the stored bare code: prefix "ABC" and
				// code "1001" give "ABC1001".
				String temp = GlobalApplication.getInstance().getQuantityLimit() + gData.getGoodsCode();
				MarketData quote = (MarketData) GlobalApplication.getInstance()
						.getQuoteMap().get(temp);
				// A missing quote returns before the market and limit parts are updated.
				if (quote == null) {
					AppLog.d("OpenFragment", "updata goods data error!");
					return;
				}
				fragment.productionView
						.setText(quote.getGoodsName());
				// Only the exact string "0" from getSellPrice triggers the plain "0" display;
				// "0.00" goes to the else branch, where zero prices show def_value.
				if(((MarketData) GlobalApplication.getInstance()
						.getQuoteMap().get(temp)).getSellPrice().equals("0")){
					fragment.buyValueView.setText("0");
					fragment.saleValueView.setText("0");
				}else{
					int color = 0;
					/* 刷新买入，卖出 */
					try {
						// The colour is resolved once and applied to both price views, with 0
						// falling back to AppConfig.colorResId.
						color = ((MarketData) GlobalApplication
								.getInstance().getQuoteMap().get(temp))
								.getUpDownPriceColor() == 0 ? GlobalApplication
								.getInstance()
								.getTradeActivity()
								.getResources()
								.getColor(AppConfig.colorResId)
								: ((MarketData) GlobalApplication.getInstance()
										.getQuoteMap().get(temp))
										.getUpDownPriceColor();
						
						String temp1 = ((MarketData) GlobalApplication
								.getInstance().getQuoteMap().get(temp))
								.getGoodsBuyPrice();
						if (Double.parseDouble(temp1) == 0) {
							fragment.buyValueView.setText(GlobalApplication
									.getInstance().getString(
											R.string.def_value));
						} else {
							fragment.buyValueView.setText(temp1);
						}
						fragment.buyValueView.setTextColor(color);
						
						temp1 = ((MarketData) GlobalApplication.getInstance()
								.getQuoteMap().get(temp)).getGoodsSalePrice();
						if (Double.parseDouble(temp1) == 0) {
							fragment.saleValueView.setText(GlobalApplication
									.getInstance().getString(
											R.string.def_value));
						} else {
							fragment.saleValueView.setText(temp1);
						}
						fragment.saleValueView.setTextColor(color);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				fragment.getMarketPart()
						.updateProductionText();
				// Passing true skips the market limits reload and the limit reload but still
				// refreshes the market part's price text.
				if (!skipRefresh) {
					fragment.getMarketPart()
							.refreshLimits();
					fragment.getLimitPart().loadLimits();
				}
			}
		}else{
			showGoodsPrice(null);
		}
	}

}
