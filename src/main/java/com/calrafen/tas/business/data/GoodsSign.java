/*
 * Pairs an exchange ID with a goods code to identify one goods item. The constructor takes no
 * arguments, so both fields are null until their setters are called.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

/** 商品数据标识对象 **/
public class GoodsSign implements Parcelable{
	/** 交易所代码  */
	private String ExchangeId;
	/** 商品编码  */
	private String GoodsCode;

	public GoodsSign(){
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

	public String getExchangeId() {
		return ExchangeId;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public void setExchangeId(String exchangeId) {
		ExchangeId = exchangeId;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
	
	
	
	
}
