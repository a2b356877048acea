/*
 * Holds a trade code, a trader info object and a raw list of goods codes, and builds full goods
 * identifiers by prefixing each code with the trade code.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExchangeData implements Parcelable {

    private TraderInfo traderInfo;

    private String tradeCode;
    
    ArrayList codeArray;

    /**
     * Creates the list on first call so callers can add to it directly; the list returned is the
     * stored one.
     */
    public ArrayList getCodeArray() {
        if (codeArray == null)
            codeArray = new ArrayList();

        return codeArray;
    }

    public String[] getGoodsArray() {
        String[] codes = null;
        // Returns null, not an empty array, when no list exists yet, and unlike getCodeArray it
        // does not create one. Each element is cast to String; tradeCode "X" with code "01" gives
        // "X01", and a null tradeCode gives "null01".
        if (codeArray == null)
            codes = null;
        else {
            codes = new String[this.codeArray.size()];
            for (int i = 0; i < this.codeArray.size(); i++)
                codes[i] = this.tradeCode + (String) this.codeArray.get(i);
            System.gc();
        }
        return codes;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public TraderInfo getTraderInfo() {
        return traderInfo;
    }
    
    public void setCodeArray(ArrayList arraylist) {
        codeArray = arraylist;
    }

    public void setTradeCode(String s) {
        tradeCode = s;
    }

    public void setTraderInfo(TraderInfo traderinfo) {
        traderInfo = traderinfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
