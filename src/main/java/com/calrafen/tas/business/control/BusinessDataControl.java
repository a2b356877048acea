/*
 * Fills the shared business goods list held by GlobalApplication from the local goods table, then
 * asks for those goods' history and live quotes. init() loads the saved watchlist and subscribes
 * right away. loadGoodsByExchange() replaces the list with one exchange/market's goods but leaves
 * subscribing to a later subscribeBoardGoods() call. Both loaders clear the list first, so it only
 * ever holds the latest selection. subscribeBoardGoods() reads the list as it stands, so it must
 * run after a loader.
 */
package com.calrafen.tas.business.control;

import android.database.Cursor;

import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.business.request.BusinessGoodsHistoryRequest;
import com.calrafen.tas.business.request.BusinessSubRequest;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.data.sql.SqlTables;
import com.calrafen.tas.data.sql.TasContentProvider;
import com.calrafen.tas.global.GlobalApplication;
import com.message.tas.session.TradeSession;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * 行情商品数据：从本地库读出交易所/市场的商品，请求其昨日行情并注册实时行情
 */
public class BusinessDataControl {

	public BusinessDataControl() {
	}

	/**
	 * 自选行情：从本地库读出已存的自选商品作为当前行情列表，请求其昨日行情并注册实时行情
	 */
	public void init() {
		// The list is cleared even when no codes are saved, so a missing preference leaves an
		// empty board.
		ArrayList goodsList = GlobalApplication.getInstance().getBusinessGoodsList();
		goodsList.clear();
		// The order of the saved codes gives the order of the list. A code with no valid row in
		// the table is skipped.
		String[] codes = new PreferenceStore().getKeyValues(GlobalApplication.getInstance().getBusinessPreferenceName());
		if (codes == null) {
			return;
		}
		ProviderStore store = new ProviderStore(GlobalApplication.getInstance().getApplicationContext());
		for (int i = 0; i < codes.length; i++) {
			// One query per code. IsValid is compared as the text "true".
			Cursor cursor = GlobalApplication.getInstance().getContentResolver().query(
					store.buildUri(TasContentProvider.authorityUri, File.separator, SqlTables.tableGoodsInfo), null,
					"GoodsCode = ? and IsValid = ?", new String[] { codes[i], "true" }, null);
			if (cursor == null) {
				continue;
			}
			// Only the first matching row is used, so a duplicated GoodsCode yields one entry.
			if (cursor.moveToFirst()) {
				BusinessGoodsData goods = new BusinessGoodsData();
				// Stored symbols carry "%20" where the board shows a space.
				goods.setSymbol(cursor.getString(cursor.getColumnIndex("Symbol")).replace("%20", " "));
				goods.setGoodsName(cursor.getString(cursor.getColumnIndex("Name")));
				goods.setSort(cursor.getString(cursor.getColumnIndex("Sort")));
				goods.setDecimalPlace(cursor.getString(cursor.getColumnIndex("DecimalPlace")));
				goodsList.add(goods);
			}
			cursor.close();
		}
		// With an empty list, neither the history request nor the subscription is sent.
		if (!goodsList.isEmpty()) {
			try {
				subscribeBoardGoods();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Trading-session times are not kept here; nothing to parse.
	 */
	public void parseTimes() throws ParseException {
	}

	/**
	 * 从本地库读出某交易所某市场的有效商品，作为当前行情列表
	 */
	public void loadGoodsByExchange(String exchangeId, String marketId) {
		ArrayList goodsList = GlobalApplication.getInstance().getBusinessGoodsList();
		goodsList.clear();
		Cursor cursor = new ProviderStore(GlobalApplication.getInstance().getApplicationContext())
				.querySymbols(new String[] { exchangeId + "_" + marketId });
		if (cursor == null) {
			return;
		}
		// On an empty cursor, isAfterLast() is already true after moveToFirst(), so the loop body
		// never runs and the list stays empty.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			BusinessGoodsData goods = new BusinessGoodsData();
			goods.setSymbol(cursor.getString(cursor.getColumnIndex("Symbol")).replace("%20", " "));
			goods.setGoodsName(cursor.getString(cursor.getColumnIndex("Name")));
			goods.setSort(cursor.getString(cursor.getColumnIndex("Sort")));
			goods.setDecimalPlace(cursor.getString(cursor.getColumnIndex("DecimalPlace")));
			goodsList.add(goods);
			cursor.moveToNext();
		}
		cursor.close();
	}

	/**
	 * 请求当前行情列表商品的昨日行情，并在行情连接上注册这些商品
	 */
	public void subscribeBoardGoods() throws ParseException {
		ArrayList goodsList = GlobalApplication.getInstance().getBusinessGoodsList();
		// symbols[i] matches goodsList index i.
		String[] symbols = new String[goodsList.size()];
		for (int i = 0; i < goodsList.size(); i++) {
			symbols[i] = ((BusinessGoodsData) goodsList.get(i)).getSymbol();
		}
		// The history request goes out even for an empty array if this is called directly with an
		// empty list.
		new BusinessGoodsHistoryRequest().requestGoodsHistory(symbols,
				GlobalApplication.getInstance().getTradeSocketManager().getUrl(30),
				GlobalApplication.getInstance().getApplicationContext());
		// Without a "websocket_business" session, only the history request goes out.
		TradeSession session = GlobalApplication.getInstance().getSocketManager().getSession("websocket_business");
		if (session != null) {
			session.sendIfConnected(new BusinessSubRequest().buildSubscribePackage(symbols));
		}
	}
}
