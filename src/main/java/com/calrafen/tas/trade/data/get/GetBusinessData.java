/*
 * Mutable request holding an exchange code and a goods code as strings. Both start null and are
 * only stored and returned, with no lookup or checking.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 业务品种信息请求数据类
 */
public class GetBusinessData implements Parcelable {
	
	// 交易所代码
	private String ExchangeCode;
	
	// 商品代码
	private String GoodsCode;
	
	
	
	
	public String getExchangeCode() {
		return ExchangeCode;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	/**
	 * Stores the code as given; case and spacing are not normalised.
	 */
	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
