/*
 * Applies a batch of pushed market ticks to the application's shared quote and depth maps. Each
 * quoteTiks element carries Fields, AtTime and ExchangeCode. Ticks without Ask5 update the
 * matching MarketData in quoteMap, but only when they are newer than the stored time; the rest
 * overwrite the five-level bid and ask book in pushMap's history data unconditionally. Both
 * branches key entries by exchange code plus goods code, and both set hasHolding when that key
 * matches a holding in the sell list. parseSymbols reads only each tick's Symbol from the same
 * message shape.
 */
package com.calrafen.tas.trade.order;

import com.google.gson.Gson;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.trade.data.BidAgainstBusinessData;
import com.calrafen.tas.trade.data.BusinessData;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.trade.data.MarketData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteTickMode extends BaseMode {
	private String tag = "PushBusinessMode";

	/**
	 * Set to 1 when a tick's key matches a holding's goods code. Nothing in this class resets it,
	 * so once set it stays 1 for the life of the instance.
	 */
	private int hasHolding = 0;

	/**
	 * Returns true only when atTime0 is strictly later than atTime1, so an equal time gives false.
	 * An empty atTime1 gives false, and any parse failure is logged and gives false, which makes
	 * the caller skip the update.
	 */
	private boolean isNewerThan(String atTime0, String atTime1) {
		if ("".equals(atTime1))
			return false;
		// atTime1 may arrive in a form containing "Date", which parseJsonDate converts. Otherwise
		// its "T" separator is turned into a space to fit the pattern below, and atTime0 gets only
		// that replacement.
		if (atTime1.indexOf("Date") > -1)
			atTime1 = GlobalApplication.getInstance().parseJsonDate(atTime1);
		else
			atTime1 = atTime1.replace("T", " ");
		// The pattern stops at seconds and parse ignores trailing text, so two times that differ
		// only below a second compare equal and yield false.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			atTime0 = atTime0.replace("T", " ");
			Date date0 = dateFormat.parse(atTime0);
			Date date1 = dateFormat.parse(atTime1);
			if (date0.getTime() > date1.getTime()) {
				return true;
			} else {
				return false;
			}

		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public int parseResponse(String jsonString) throws JSONException {
		JSONObject json = new JSONObject(jsonString);
		if (!json.isNull("quoteTiks")) {
			JSONArray jsArray = json.getJSONArray("quoteTiks");

			if (jsArray.length() == 0) {
				return 1;
			}
			Gson gson = new Gson();
			HashMap<String, MarketData> quoteMap = GlobalApplication.getInstance().getQuoteMap();
			HashMap<String, BidMarketData> pushMap = GlobalApplication.getInstance().getPushMap();

			for (int i = 0; i < jsArray.length(); i++) {
				// Fields is reparsed from its string form so the Ask5 check works on its own
				// object, and Gson maps the same Fields text again below.
				JSONObject obj = new JSONObject(jsArray.getJSONObject(i).getString("Fields").toString());
				String atTime = (String) jsArray.getJSONObject(i).getString("AtTime").toString();
				// ticks without a fifth ask level are plain quotes, the others are bid/ask depth
				if (obj.isNull("Ask5")) {

					BusinessData businessData = gson.fromJson(jsArray.getJSONObject(i).get("Fields").toString(), BusinessData.class);
					// Last is taken from the raw JSON rather than from the mapped object, and it
					// is what gets stored as the new last price.
					String last = obj.getString("Last");
					ArrayList<HolderDetailData> list = GlobalApplication.getInstance().getSellList();
					{
						businessData.setExchangeCode(jsArray.getJSONObject(i).get("ExchangeCode").toString());
						// The key is the exchange code followed by the goods code with no
						// separator. It must match how quoteMap, pushMap and the sell list's goods
						// codes are keyed.
						String gk = businessData.getExchangeCode() + businessData.getGoodsCode();
						// The scan does not stop at the first match, and it can only raise
						// hasHolding to 1.
						for (int j = 0; j < list.size(); j++) {
							HolderDetailData holderDetailData = list.get(j);
							if (holderDetailData.getGoodsCode().equals(gk)) {
								hasHolding = 1;
							}

						}
						
						// A quote for a key not in quoteMap is skipped, and later ticks in the
						// same batch are still applied.
						if(quoteMap.get(gk) == null)
							continue;
						// A tick whose AtTime is not later than the stored getAtTime1 leaves the
						// entry untouched, so stale or repeated ticks are dropped.
						if (this.isNewerThan(atTime, ((MarketData) quoteMap.get(gk)).getAtTime1())) {
							quoteMap.get(gk).setUpDownColor(businessData.getBid());
							quoteMap.get(gk).setUpDownPriceColor(businessData.getLast());

							quoteMap.get(gk).setBuyPrice(businessData.getBid());
							quoteMap.get(gk).setSellPrice(businessData.getAsk());
							// Lowest and highest are compared as doubles, and only one of them can
							// change per tick. With lowest 10 and highest 12, a last of 9 sets
							// lowest to 9, a last of 13 sets highest to 13, and a last of 11
							// changes neither.
							if (Double.valueOf(businessData.getLast()) < Double.valueOf(quoteMap.get(gk).getLowest())) {
								quoteMap.get(gk).setLowest(businessData.getLast());
							} else if (Double.valueOf(businessData.getLast()) > Double
									.valueOf(quoteMap.get(gk).getHighest())) {
								quoteMap.get(gk).setHighest(businessData.getLast());
							}
							quoteMap.get(gk).setAtTime(atTime);

								quoteMap.get(gk).setLast(last);

						}
					}
				} else {
					// Depth ticks name the exchange through setExchangeId rather than
					// setExchangeCode, but the key is built the same way.
					BidAgainstBusinessData businessData = gson.fromJson(jsArray.getJSONObject(i).get("Fields").toString(), BidAgainstBusinessData.class);
					ArrayList<HolderDetailData> list = GlobalApplication.getInstance().getSellList();
					{
						businessData.setExchangeId(jsArray.getJSONObject(i).get("ExchangeCode").toString());
						String gk = businessData.getExchangeId() + businessData.getGoodsCode();
						for (int j = 0; j < list.size(); j++) {
							HolderDetailData holderDetailData = list.get(j);
							if (holderDetailData.getGoodsCode().equals(gk)) {
								hasHolding = 1;
							}

						}
						
						// Depth updates carry no time check. Every tick for a known key overwrites
						// all five price levels and volumes, plus highest and lowest, and keys
						// absent from pushMap are ignored.
						if (pushMap.get(gk) != null) {
							pushMap.get(gk).getHistoryData().setAsk(businessData.getAsk());
							pushMap.get(gk).getHistoryData().setAsk2(businessData.getAsk2());
							pushMap.get(gk).getHistoryData().setAsk3(businessData.getAsk3());
							pushMap.get(gk).getHistoryData().setAsk4(businessData.getAsk4());
							pushMap.get(gk).getHistoryData().setAsk5(businessData.getAsk5());
							pushMap.get(gk).getHistoryData().setBid(businessData.getBid());
							pushMap.get(gk).getHistoryData().setBid2(businessData.getBid2());
							pushMap.get(gk).getHistoryData().setBid3(businessData.getBid3());
							pushMap.get(gk).getHistoryData().setBid4(businessData.getBid4());
							pushMap.get(gk).getHistoryData().setBid5(businessData.getBid5());
							pushMap.get(gk).getHistoryData().setAskVolume(businessData.getAskVolume());
							pushMap.get(gk).getHistoryData().setAskVolume2(businessData.getAskVolume2());
							pushMap.get(gk).getHistoryData().setAskVolume3(businessData.getAskVolume3());
							pushMap.get(gk).getHistoryData().setAskVolume4(businessData.getAskVolume4());
							pushMap.get(gk).getHistoryData().setAskVolume5(businessData.getAskVolume5());
							pushMap.get(gk).getHistoryData().setBidVolume(businessData.getBidVolume());
							pushMap.get(gk).getHistoryData().setBidVolume2(businessData.getBidVolume2());
							pushMap.get(gk).getHistoryData().setBidVolume3(businessData.getBidVolume3());
							pushMap.get(gk).getHistoryData().setBidVolume4(businessData.getBidVolume4());
							pushMap.get(gk).getHistoryData().setBidVolume5(businessData.getBidVolume5());
							pushMap.get(gk).getHistoryData().setHighest(businessData.getHighest());
							pushMap.get(gk).getHistoryData().setLowest(businessData.getLowest());
						}
					}
				}
			}
		} else {
			return 2;
		}
		return 0;
	}

	/**
	 * Returns one slot per tick, holding that tick's top-level Symbol or null when the field is
	 * absent, so callers must handle null entries. The whole result is null when quoteTiks is
	 * missing, null or empty.
	 */
	public String[] parseSymbols(String jsonString) throws JSONException {
		JSONObject json = new JSONObject(jsonString);
		String[] subedSymbols = null;
		if (!json.isNull("quoteTiks")) {
			JSONArray jsArray = json.getJSONArray("quoteTiks");
			if (jsArray.length() != 0) {
				subedSymbols = new String[jsArray.length()];
				for (int i = 0; i < jsArray.length(); i++) {
					JSONObject obj = new JSONObject(jsArray.get(i).toString());
					if (!obj.isNull("Symbol")) {
						subedSymbols[i] = obj.getString("Symbol");
					}
				}
				return (subedSymbols.length > 0) ? subedSymbols : null;
			}

		}
		return null;
	}

}
