/*
 * Holds two lists of goods and fills the free-goods list on demand from symbols saved in
 * preferences under the current app type. Each saved symbol is parsed into an exchange id and a
 * goods code, and each pair is wrapped in a MarketData entry. A goods-history request for the same
 * symbols is then sent to a URL taken from the trade socket manager.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.business.request.BusinessGoodsHistoryRequest;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;

import java.util.ArrayList;

public class BusinessGoods implements Parcelable{
	
	/**
	 * Returned as is by getBusinessGoods, so it stays null until setBusinessGoods runs.
	 */
	private ArrayList BusinessGoods;
	private ArrayList freeGoods;
	
	public ArrayList getBusinessGoods() {
		return BusinessGoods;
	}
	public void setBusinessGoods(ArrayList businessGoods) {
		BusinessGoods = businessGoods;
	}
	public ArrayList getFreeGoods() {
		// Loading runs only while the list is empty, so with no saved symbols every call reads
		// preferences again and sends the request again.
		if(freeGoods == null){
			freeGoods = new ArrayList();
		}
		if(freeGoods.size() == 0){
				String appType = GlobalApplication.getInstance().getAppType();
				
				PreferenceStore ps = new PreferenceStore();
				String[] symbols = ps.getKeyValues(appType);
				// Nothing stored yet reads as no symbols.
				if (symbols == null) {
					symbols = new String[0];
				}

			for (int i = 0; i < symbols.length; i++) {
				GoodsSign goodsSign = new GoodsSign();
				goodsSign = GlobalApplication.getInstance().parseGoodsSign(symbols[i]);
				MarketData data = new MarketData();
				data.setGoodsCode(goodsSign.getGoodsCode());
				data.setExchangeCode(goodsSign.getExchangeId());
				freeGoods.add(data);
			}
			
			new BusinessGoodsHistoryRequest().requestGoodsHistory(symbols, GlobalApplication.getInstance().getTradeSocketManager().getUrl(30),
					GlobalApplication.getInstance().getApplicationContext());
		}
		return freeGoods;
	}
	public void setFreeGoods(ArrayList freeGoods) {
		this.freeGoods = freeGoods;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}


}
