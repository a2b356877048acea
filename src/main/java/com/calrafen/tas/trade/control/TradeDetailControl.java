/*
 * Builds the trade-detail rows from the app-wide close list and sends the query for that list.
 * loadTradeDetailList clears the caller's list and keeps entries whose goods pass checkKeyStatus
 * as 1. For each of those, fillDetailItem copies ids, time, price, direction and fee into a row.
 * It adds name, color and arrow from the quote map, keyed by the quantity-limit prefix plus goods
 * code.
 */
package com.calrafen.tas.trade.control;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.TradeDetailFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.TradeDetailData;
import com.calrafen.tas.trade.data.TradedDetaileItemData;
import com.calrafen.tas.trade.order.ClosedListQuery;

import java.util.ArrayList;

public class TradeDetailControl {

	private TradeDetailFragment fragment;

	public TradeDetailControl(TradeDetailFragment fragment) {

		this.fragment = fragment;

	}

	/**
	 * position indexes the global close list, and the item's type must be set first, because the
	 * name and direction steps branch on it. A quote color of 0 counts as unset and falls back to
	 * AppConfig.colorResId.
	 */
	private void fillDetailItem (int position, TradedDetaileItemData item){	//下标，填充数据的item
		
		TradeDetailData tradeDetailData = GlobalApplication.getInstance().getCloseList().get(position);
		
		item.setDetails_exchange_id(tradeDetailData.getTradeID());
		item.setDetails_entrust_id(tradeDetailData.getSecEntrustID());
		item.setDetails_time(tradeDetailData.getTradeTime1());
		if(GlobalApplication.getInstance().getQuoteMap()  // 获取querymap
				.get(GlobalApplication.getInstance().getQuantityLimit() + tradeDetailData.getGoodsCode()) != null) {   
			//设置颜色
						int color = 0;
						if(GlobalApplication.getInstance().getQuoteMap()  // 获取querymap
								.get(GlobalApplication.getInstance().getQuantityLimit() + tradeDetailData.getGoodsCode()).getUpDownPriceColor() == 0)
						{
							color = GlobalApplication.getInstance().getTradeActivity().getResources().getColor(AppConfig.colorResId);
						} else {
							color = GlobalApplication.getInstance().getQuoteMap()  // 获取querymap
									.get(GlobalApplication.getInstance().getQuantityLimit() + tradeDetailData.getGoodsCode()).getUpDownPriceColor();
						}
						item.setColor(color);	
						//上下箭头
						item.setUpOrDown(GlobalApplication.getInstance().getQuoteMap()  // 取quotemap
								.get(GlobalApplication.getInstance().getQuantityLimit() + tradeDetailData.getGoodsCode()).getUpOrDown());
			
					}
		
		if(item.getType() == 1){ 		
			if(GlobalApplication.getInstance().getQuoteMap()  // 取quotemap
					.get(GlobalApplication.getInstance().getQuantityLimit() + tradeDetailData.getGoodsCode()) != null){
			item.setDetails_name(GlobalApplication.getInstance().getQuoteMap()  // 取quotemap
					.get(GlobalApplication.getInstance().getQuantityLimit() + tradeDetailData.getGoodsCode()).getGoodsName()  );}		//商品名称
		} else if(item.getType() == 2){
			if(GlobalApplication.getInstance().getPushMap().get(GlobalApplication.getInstance().getQuantityLimit() + tradeDetailData.getGoodsCode()) != null){
			item.setDetails_name( GlobalApplication.getInstance().getPushMap()  // 取pushmap
					.get(GlobalApplication.getInstance().getQuantityLimit() + tradeDetailData.getGoodsCode()).getGoodsName()  );
			}		
		}

		
		// A trade price of 0 shows def_value; a non-numeric price is swallowed and the price stays
		// unset.
		try{
			if(Double.parseDouble(tradeDetailData.getTradePrice()) == 0)
				item.setDetails_price(GlobalApplication.getInstance().getString(R.string.def_value));
			else{
				item.setDetails_price(tradeDetailData.getTradePrice());	}
		}catch(Exception e){
			}	//成交价
		
		
		
		String old_buy_sale="";		//买卖方向
		
		// For type 1 the buy or sale label is added only when the goods has a quote; for type 2 it
		// depends on direction alone. A direction other than "0" or "1" leaves the label empty, so
		// the formatted direction shows only the quantity.
		if(item.getType() == 1){
			if(GlobalApplication.getInstance().getQuoteMap()  //querymap
					.get(GlobalApplication.getInstance().getQuantityLimit() + tradeDetailData.getGoodsCode()) != null){
				if("0".equals(tradeDetailData.getBuyOrSell())){	
					old_buy_sale += GlobalApplication.getInstance().getString(R.string.buy); 
				}else if("1".equals(tradeDetailData.getBuyOrSell())){
					old_buy_sale += GlobalApplication.getInstance().getString(R.string.sale); 
				}	}			
		}else if(item.getType() == 2){
				if("0".equals(tradeDetailData.getBuyOrSell())){	
					old_buy_sale += GlobalApplication.getInstance().getString(R.string.buy); 
					}else if("1".equals(tradeDetailData.getBuyOrSell())){
						old_buy_sale += GlobalApplication.getInstance().getString(R.string.sale); 
				}	}
	
		item.setDetails_direction( String.format(GlobalApplication.getInstance().getString(R.string.tas_tradedetail_sell_buy), old_buy_sale, tradeDetailData.getTradeQty()) );
		
		// The fee is the raw charge put through the tas_closetic_poundage format.
		item.setDetails_poundage( String.format(GlobalApplication.getInstance().getString(R.string.tas_closetic_poundage), 	tradeDetailData.getCharge() )  );	//手续费
		
	}

	/**
	 * Only sends the close-list query; loadTradeDetailList reads its rows from GlobalApplication,
	 * not from this call.
	 */
	public void requestTradeDetail() {

		// 发送请求
		ClosedListQuery closedListQuery = new ClosedListQuery();
		closedListQuery.send(closedListQuery.buildRequest());

	}

	public void loadTradeDetailList(ArrayList<TradedDetaileItemData> list) {
		

			// Emptied first, so each call rebuilds the rows from scratch, in close-list order.
			list.clear();
			for (int i = 0; i < GlobalApplication.getInstance().getCloseList().size(); i++) {
	
				// 取出model对象设置
				TradedDetaileItemData item = new TradedDetaileItemData();
				// 设置类型
				int type = GlobalApplication.getInstance().checkKeyStatus(
						GlobalApplication.getInstance().getCloseList().get(i).getGoodsCode());
				if (type == 1) {
					// 设置类型
					item.setType(type);
	
					fillDetailItem(i,item); //调用填充数据
					
					// 加入对象列表
					list.add(item);
	
				}
			}
		}
		
}
