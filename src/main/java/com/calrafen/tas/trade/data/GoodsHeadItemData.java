/*
 * Holds one goods header entry: an id, a display name and a type, all kept as text that starts
 * empty. Setters store values as given, so null can replace the empty defaults.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsHeadItemData  implements Parcelable{

    /**
     *  品种id
     */
    private String marketId= "";
    /**
     * 品种名称
     */
    private String name= "";
    /**
     * 品种类别
     */
    private String MarketType= "";

    public String getName() {
        return name;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getMarketType() {
        return MarketType;
    }


    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setMarketType(String marketType) {
        MarketType = marketType;
    }
    
    


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {



    }


}
