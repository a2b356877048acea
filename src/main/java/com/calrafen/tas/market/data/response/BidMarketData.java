/*
 * Holds one bid-market goods entry as the parser stores it: code, name, exchange id, the full
 * goods record, history data and a symbol. getHistoryData and getMarketGoodsResponseData create an
 * empty object on first call and keep it, so they never return null. getSymbol builds the symbol
 * on demand from GoodsCode and ExchangeId.
 */
package com.calrafen.tas.market.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.business.data.BusinessHistoryData;
import com.calrafen.tas.global.GlobalApplication;

public class BidMarketData implements Parcelable {
	
	private String GoodsCode;
	private String GoodsName;
	private String ExchangeId;
	private String symbol;
	private BusinessHistoryData historyData;
	private MarketGoodsResponseData marketGoodsResponseData;
	
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
	
	public String getGoodsCode() {
		return GoodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public String getExchangeId() {
		return ExchangeId;
	}

	public void setExchangeId(String exchangeId) {
		ExchangeId = exchangeId;
	}

	/**
	 * The symbol is computed through GlobalApplication from the current GoodsCode and ExchangeId,
	 * then cached once non-null. Changing either field later does not refresh it unless setSymbol
	 * is called.
	 */
	public String getSymbol() {
		if (symbol==null) {
			symbol = GlobalApplication.getInstance().createSymbol(GoodsCode, ExchangeId);
		}
		return symbol;
	}

	/**
	 * Each "%20" becomes a space before storing, so "AB%20CD" is kept as "AB CD". A null argument
	 * throws NullPointerException at the replace call.
	 */
	public void setSymbol(String symbol) {
		symbol = symbol.replace("%20", " ");
		this.symbol = symbol;
	}

	public BusinessHistoryData getHistoryData() {
		if (historyData==null) {
			historyData = new BusinessHistoryData();
		}
		return historyData;
	}

	public void setHistoryData(BusinessHistoryData historyData) {
		this.historyData = historyData;
	}

	public MarketGoodsResponseData getMarketGoodsResponseData() {
		if (marketGoodsResponseData==null) {
			marketGoodsResponseData = new MarketGoodsResponseData();
		}
		return marketGoodsResponseData;
	}

	public void setMarketGoodsResponseData(
			MarketGoodsResponseData marketGoodsResponseData) {
		this.marketGoodsResponseData = marketGoodsResponseData;
	}
	
	
}
