/*
 * Turns a JSON reply string into BidMarketData entries in the application-wide map held by
 * GlobalApplication. The reply must carry ReturnCode "0" and a non-empty Goods array. Gson maps
 * each array element onto a MarketGoodsResponseData, which is wrapped in a BidMarketData tagged
 * with the current exchange id. Each wrapper is put straight into the shared map, so entries
 * become visible one by one as the loop runs.
 */
package com.calrafen.tas.market.bid;

import com.google.gson.Gson;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.market.data.response.MarketGoodsResponseData;
import com.calrafen.tas.trade.order.BaseMode;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketGoodsParser extends BaseMode {

	 private static String TAG = "MarketGoodsMode";
	
	 /**
	  * Returns true only for a success reply with at least one Goods element. It returns false for
	  * a non-"0" ReturnCode, a null or empty Goods array, or a JSONException, including a missing
	  * ReturnCode key. An exception part way through the loop leaves the elements already stored
	  * in the map but still returns false.
	  */
	 public boolean parseMarketGoods(String str) {
		 boolean result = false;
		 try {
	            JSONObject json = new JSONObject(str);
	    		System.out.println(json);
	            if (json.getString("ReturnCode").equals("0")) {
	            	AppLog.debug(TAG, "竞价商品请求请求成功!");
	                if (json.isNull("Goods")) {
	                    return false;
	                } else {
	                	JSONArray jsonArray = json.getJSONArray("Goods");
	                	if (jsonArray.length()==0) {
	                		return false;
	                	}
	                	MarketGoodsResponseData goodsdata = new MarketGoodsResponseData();
	                	HashMap<String, BidMarketData> marketData = GlobalApplication.getInstance().getBidMarketDataMap();
	                	for (int i = 0; i < jsonArray.length(); i++) {
							if (jsonArray!=null) {
								// Gson builds a new object for each element, so the instance
								// created before the loop is only replaced, never filled.
								goodsdata = (MarketGoodsResponseData) new Gson().fromJson(jsonArray.getJSONObject(i).toString(), MarketGoodsResponseData.class);
								BidMarketData bidmarketData = new BidMarketData();
								bidmarketData.setGoodsName(goodsdata.getGoodsName());
								bidmarketData.setGoodsCode(goodsdata.getGoodsCode());
								// When the element has no ExchangeId key, its ExchangeCode is
								// copied in, so the stored record's ExchangeId is non-null
								// whenever either key is present.
								if (goodsdata.getExchangeId()==null) {
									goodsdata.setExchangeId(goodsdata.getExchangeCode());
								}
								bidmarketData.setExchangeId(GlobalApplication.getInstance().getExchangeId());
								// The key uses only the current exchange id and goods code, so a
								// repeated goods code, within one reply or across replies under
								// the same exchange id, overwrites the earlier entry.
								bidmarketData.setMarketGoodsResponseData(goodsdata);
								// keyed by the current exchange id followed by the goods code
								marketData.put(GlobalApplication.getInstance().getExchangeId()+goodsdata.getGoodsCode(), bidmarketData);
							}
						}
	                	result = true;
	                }
	            }
	            
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        return result;
	}
}
