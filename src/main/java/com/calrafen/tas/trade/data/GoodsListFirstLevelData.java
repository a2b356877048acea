/*
 * Holds one first-level entry of a goods list: a caption plus a market id, a market type and an
 * exchange id, each set independently.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsListFirstLevelData implements Parcelable {

    /**
     * Starts null while the other fields start empty, so a caption that was never set differs from
     * an empty one.
     */
    private String firstLevel = null;

    private String marketId = "";

    private String marketType = "";
    
    private String ExchangeId = "";
    
    public String getExchangeId() {
		return ExchangeId;
	}

	public void setExchangeId(String exchangeId) {
		ExchangeId = exchangeId;
	}

	public String getFirstLevel() {
        return firstLevel;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setFirstLevel(String firstLevel) {
        this.firstLevel = firstLevel;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }


    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
