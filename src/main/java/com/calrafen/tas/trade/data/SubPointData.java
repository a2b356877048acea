/*
 * Carries the buy and sell point-difference changes for one goods code as strings. The fields have
 * no initializer, so each getter returns null until its setter runs, and nothing else is computed.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SubPointData implements Parcelable {

	/*BuyPtSubInc 买点差变化值
	GoodsCode新品种标识
	SellPtSubInc卖点差变化值*/

	private String BuyPtSubInc;
	private String GoodsCode;
	private String SellPtSubInc;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public String getBuyPtSubInc() {
		return BuyPtSubInc;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getSellPtSubInc() {
		return SellPtSubInc;
	}


	public void setBuyPtSubInc(String sellPtSub) {
		BuyPtSubInc = sellPtSub;
	}


	public void setGoodsCode(String goodspt) {
		GoodsCode = goodspt;
	}


	public void setSellPtSubInc(String sellPtSub) {
		SellPtSubInc = sellPtSub;
	}
}
