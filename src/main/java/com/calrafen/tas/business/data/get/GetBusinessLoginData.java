/*
 * Turns the login reply into the list of exchanges and markets the user may see quotes for. The
 * constructor keeps only the QuoteAuthCode string of the first UserRoloAuthInfo entry. getMarkets
 * splits that string into comma-separated "exchange_market" tokens and builds exchange rows (type
 * 0) and market rows (type 1), each market placed after its exchange. setNameFromDB then fills
 * each row's name from ProviderStore, and filterNull drops rows still without one. The finished
 * list is kept in marSortItemDatas and returned as is while it is non-empty.
 */
package com.calrafen.tas.business.data.get;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.business.data.ExcMarSortItemData;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MarketSortList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBusinessLoginData implements Parcelable {

	/**
	 * 原始参数
	 */
	private String QuoteAuthCode;

	/**
	 * 查询后的参数
	 */
	private MarketSortList marSortItemDatas;

	private HashMap hashMap_section;
	private HashMap hashMap_item;

	/**
	 * Any JSON error is only printed, including the one getJSONObject(0) throws on an empty
	 * UserRoloAuthInfo array, so QuoteAuthCode stays "" and getMarkets returns null.
	 */
	public GetBusinessLoginData(String json) {
		this.QuoteAuthCode = "";

		try {
			JSONObject data = new JSONObject(json);

			// getString yields the value as text, which is parsed again, so the field may hold
			// either a JSON array or a string containing one.
			JSONArray list = new JSONArray("" + data.getString("UserRoloAuthInfo"));

			// 只取第一条权限信息
			JSONObject rs = (JSONObject) list.getJSONObject(0);

			this.QuoteAuthCode = rs.getString("QuoteAuthCode").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 剔除其中名称为空的数据项
	 */
	private void filterNull() {

		// Builds a new list holding only rows whose name is non-null and non-empty, then clears
		// the old list and replaces the field with a clone of the new one, which is what
		// getMarkets returns.
		MarketSortList tempMarSortItemDatas = new MarketSortList();
		for (int i = 0; i < marSortItemDatas.size(); i++) {
			if (marSortItemDatas.get(i).getItemName() != null
					&& (!"".equals(marSortItemDatas.get(i)
							.getItemName()))) {
				tempMarSortItemDatas.add(marSortItemDatas.get(i));
			}
		}

		synchronized (marSortItemDatas) {
			marSortItemDatas.clear();

			marSortItemDatas = (MarketSortList) tempMarSortItemDatas.clone();

			tempMarSortItemDatas = null;
		}
	}

	/**
	 * Splits on any character of token, skipping empty pieces and trimming each, e.g. "shfe_cu,
	 * dce_a" with "," gives ["shfe_cu", "dce_a"]; input with no tokens gives an empty array.
	 */
	private String[] getStrings(String data, String token) {
		StringTokenizer stringTokenizer = new StringTokenizer(data, token);

		String[] codeArray = new String[stringTokenizer.countTokens()];
		int index = 0;
		while (stringTokenizer.hasMoreTokens()) {
			codeArray[index++] = stringTokenizer.nextToken().trim();
		}

		return codeArray;
	}

	/**
	 * 从数据库中获取交易所与市场对应的名字
	 */
	private void setNameFromDB() {
		if (marSortItemDatas == null || marSortItemDatas.isEmpty()) {
			return;
		}

		// Both maps are rebuilt on every call: hashMap_item maps ExchangeCode to Name, and
		// hashMap_section maps market Sort to Name.
		hashMap_item = new HashMap();
		hashMap_section = new HashMap();

		// 获得需要查询的交易所信息
		ArrayList tempContinsQueryCodes = new ArrayList();

		ProviderStore db = new ProviderStore(GlobalApplication.getInstance()
				.getApplicationContext());
		Cursor contins = null;

		for (int i = 0; i < marSortItemDatas.size(); i++) {
			if (marSortItemDatas.get(i).getType() == 0) {
				tempContinsQueryCodes.add(marSortItemDatas.get(i)
						.getExchenge());
			}
		}

		contins = db.queryExchangesByCode((String[]) tempContinsQueryCodes
				.toArray(new String[tempContinsQueryCodes.size() - 1]));
		contins.moveToFirst();
		while (!contins.isAfterLast()) {
			hashMap_item.put(
					contins.getString(contins.getColumnIndex("ExchangeCode")),
					contins.getString(contins.getColumnIndex("Name")));
			contins.moveToNext();
		}
		if (contins != null) {
			contins.close();
			contins = null;
		}

		tempContinsQueryCodes.clear();
		tempContinsQueryCodes = null;

		// 获得需要查询的市场信息
		tempContinsQueryCodes = new ArrayList();

		for (int i = 0; i < marSortItemDatas.size(); i++) {
			if (marSortItemDatas.get(i).getType() == 1) {
				tempContinsQueryCodes.add(marSortItemDatas.get(i)
						.getMarketSort());
			}
		}
		Cursor marketSect = db.queryMarketSortsBySort((String[]) tempContinsQueryCodes
				.toArray(new String[tempContinsQueryCodes.size() - 1]));
		marketSect.moveToFirst();
		while (!marketSect.isAfterLast()) {
			hashMap_section.put(
					marketSect.getString(marketSect.getColumnIndex("Sort")),
					marketSect.getString(marketSect.getColumnIndex("Name")));
			marketSect.moveToNext();
		}

		// Codes absent from the query results get a null name here, which filterNull later
		// removes.
		for (int i = 0; i < marSortItemDatas.size(); i++) {

			if (marSortItemDatas.get(i).getType() == 0) {
				marSortItemDatas.get(i).setItemName(
						(String) hashMap_item.get(marSortItemDatas.get(i)
								.getExchenge()));
			} else {
				marSortItemDatas.get(i).setItemName(
						(String) hashMap_section.get(marSortItemDatas.get(i)
								.getMarketSort()));
			}
		}

		tempContinsQueryCodes = null;
		if (marketSect != null) {
			marketSect.close();
			marketSect = null;
		}

		db = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ArrayList getMarkets() {
		if (QuoteAuthCode == null || "".equals(QuoteAuthCode)) {
			return null; 
		}

		// Rebuilds only when there is no list or it is empty, so a list that filtered down to
		// nothing is rebuilt and queried again on the next call.
		if (marSortItemDatas == null
				|| marSortItemDatas != null && marSortItemDatas.size() == 0) {

			marSortItemDatas = new MarketSortList();

			String[] marketArray = getStrings(QuoteAuthCode, ",");
			if (marketArray == null) {
				return null;
			}

			for (int i = 0; i < marketArray.length; i++) {
				ExcMarSortItemData itemDataExc = new ExcMarSortItemData();

				// Each token must hold an exchange code and a market sort joined by "_", e.g.
				// "shfe_cu" gives exchange "shfe" and sort "cu".
				String[] marketTemp = getStrings(marketArray[i], "_");
				itemDataExc.setType(0);
				itemDataExc.setExchenge(marketTemp[0]);
				
				// Duplicate detection here, and indexOf below, rest on ExcMarSortItemData
				// equality.
				if (!marSortItemDatas.contains(itemDataExc)) {
					marSortItemDatas.add(itemDataExc);
				}

				ExcMarSortItemData exchangeItem = itemDataExc;
				itemDataExc = new ExcMarSortItemData();
				itemDataExc.setType(1);
				itemDataExc.setExchenge(marketTemp[0]);
				itemDataExc.setMarketSort(marketTemp[1]);
				
				if (!marSortItemDatas.contains(itemDataExc)) {
					// Places the market after its exchange row and that exchange's markets, keeping
					// markets grouped under their exchange.
					int index = marSortItemDatas.indexOf(exchangeItem);
					while (index > -1 && index + 1 < marSortItemDatas.size() && marSortItemDatas.get(index + 1).getType() == 1) {
						index++;
					}
					// Example: with [shfe, shfe/cu, dce] and a new shfe/al row, index starts at 0,
					// moves to 1 past shfe/cu, stops before dce, and the row is inserted at 2,
					// giving [shfe, shfe/cu, shfe/al, dce]; if the exchange row is not found, the
					// market goes at the end.
					if(index > -1){
						marSortItemDatas.add(index + 1, itemDataExc);
					}else{
						marSortItemDatas.add(itemDataExc);
					}
				}
			}

			// Names must be filled before filtering, since filterNull drops every row the lookups
			// left without a name.
			setNameFromDB();

			filterNull();

			return marSortItemDatas;
		}

		return marSortItemDatas;
	}

	public String getQuoteAuthCode() {
		return QuoteAuthCode;
	}

	public void setQuoteAuthCode(String quoteAuthCode) {
		QuoteAuthCode = quoteAuthCode;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
	}

}
