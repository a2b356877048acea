/*
 * Holds a margin summary as text: currency, used, frozen, available and maximum used margin.
 * Currency starts as "RMB" and the margin fields start empty, and the setters replace them without
 * checks, so null can be stored.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CostChangeData implements Parcelable {

    /**
     * 交易币种
     */
    private String Currency = "RMB";
    /**
     * 已用保证金
     */
    private String UsedMargin = "";
    /**
     * 冻结保证金
     */
    private String FreezeMargin = "";
    /**
     * 可用保证金
     */
    private String AvailMarginLimit = "";
    /**
     * 最大使用保证金
     */
    private String MaxUsedMargin = "";

    /**
     * Getters return the stored text unchanged; no numeric parsing or formatting happens in this
     * class.
     */
    public String getAvailMarginLimit() {
        return AvailMarginLimit;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getFreezeMargin() {
        return FreezeMargin;
    }

    public String getMaxUsedMargin() {
        return MaxUsedMargin;
    }

    public String getUsedMargin() {
        return UsedMargin;
    }

    public void setAvailMarginLimit(String availMarginLimit) {
        AvailMarginLimit = availMarginLimit;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setFreezeMargin(String freezeMargin) {
        FreezeMargin = freezeMargin;
    }

    public void setMaxUsedMargin(String maxUsedMargin) {
        MaxUsedMargin = maxUsedMargin;
    }

    public void setUsedMargin(String usedMargin) {
        UsedMargin = usedMargin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
