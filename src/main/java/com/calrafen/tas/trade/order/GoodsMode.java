/*
 * Requests the goods list and spreads it over two shared structures. Every goods entry goes into
 * GlobalApplication.getQuoteMap(), keyed by exchange code followed by goods code. Each
 * ExchangeData in getBuyList() gets the goods codes whose ExchangeCode equals its trade code. The
 * exchanges must already be in the buy list before parsing: with an empty buy list the map is
 * cleared, nothing is added, and 0 is still returned.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.data.pack.PackageData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.ExchangeData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.get.GetMarketData;
import com.message.tas.OrderRequest;
import com.message.tas.serial.SerialNumberManager;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品数据处理
 */
public class GoodsMode extends BaseMode{
	private static String logTag = "GoodsMode";

	/**
	 * 返回0表示成功，1表示无数据，2表示失败
	 */
	public int parseGoodsResponse(String json){
		JSONObject jsonObject =null;

		try {
			jsonObject = new JSONObject(json);

			String error = jsonObject.getString("ReturnCode");
			if (error.equals("0")){
				AppLog.info(logTag, "商品信息请求成功!");

				if(jsonObject.isNull("Goods")){
					return 2;
				}else{
					JSONArray jsonArray = jsonObject.getJSONArray("Goods");
					if(jsonArray.length() == 0){
						return 1;
					}else{
						HashMap<String, MarketData> goodsMap =GlobalApplication.getInstance().getQuoteMap();
						ArrayList<ExchangeData> exchangeList = GlobalApplication.getInstance().getBuyList();

						// The goods map and the exchanges' code arrays are cleared before refilling.
						goodsMap.clear();
						for (ExchangeData exchange : exchangeList) {
							exchange.getCodeArray().clear();
						}

						Gson gson =new Gson();

						// The exchange loop is outside the goods loop, so each goods entry is
						// deserialized and put once per exchange, and later puts overwrite the
						// same key. With 2 exchanges and 3 goods there are 6 deserializations and
						// at most 3 map keys.
						for (int index = 0; index < exchangeList.size(); index++) {
							for (int subIndex = 0; subIndex < jsonArray.length(); subIndex++) {
								MarketData marketData = (MarketData) gson.fromJson(jsonArray.getJSONObject(subIndex).toString(), MarketData.class);

								// Only the key and the matching use the trimmed codes; the
								// MarketData object keeps the fields as received. A missing
								// GoodsCode or ExchangeCode throws after the map and code arrays
								// were cleared, and the method returns 2.
								String goodsCode = jsonArray.getJSONObject(subIndex).getString("GoodsCode").trim();
								String exchangeCode = jsonArray.getJSONObject(subIndex).getString("ExchangeCode").trim();

								if (exchangeList.get(index).getTradeCode().equals(exchangeCode))
								{
									exchangeList.get(index).getCodeArray().add(goodsCode);
								}

								// The codes are joined with no separator: exchange "AB" and goods
								// "1" give the key "AB1".
								goodsMap.put(exchangeCode + goodsCode, marketData);
							}
						}

						return 0;
					}
				}
			}else{
				return 2;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return 2;
	}

	public OrderRequest buildGoodsRequest(){
		OrderRequest order = new OrderRequest();
		order.setHeader(new SerialNumberManager().allocate());

		Gson gson = new Gson();

		com.calrafen.tas.trade.data.get.GetMarketData marketData = new GetMarketData();
		// Unlike most requests here, the serial number is passed as returned by the header, not
		// converted with String.valueOf.
		marketData.setSerialNumber(order.getHeader().getSerialNumber());
		marketData.setPageInfo("");
		marketData.setTradeCode(GlobalApplication.getInstance().getAccountId());

		PackageData pack = new PackageData();
		pack.setData(marketData);
		pack.setFunCode("17105427");

		String content = gson.toJson(pack);
		order.setContent(content);

		AppLog.info(logTag, "商品请求包  ：" + content);

		return order;
	}
}
