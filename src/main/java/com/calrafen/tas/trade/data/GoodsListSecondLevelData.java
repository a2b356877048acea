/*
 * Holds one second-level goods list entry: a caption, an int market type and a symbol.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsListSecondLevelData implements Parcelable {

    /* 二级栏目名称 */
    private String secondLevel = null;

    /* 市场类型 */
    private int marketType = -1;

    /* 品种标识 */
    private String symbol = "";

    /**
     * marketType starts at -1 and secondLevel at null, so both show an entry whose values were
     * never set; setMarketType accepts any int.
     */
    public int getMarketType() {
        return marketType;
    }

    public String getSecondLevel() {
        return secondLevel;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }
    public void setSecondLevel(String secondLevel) {
        this.secondLevel = secondLevel;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
