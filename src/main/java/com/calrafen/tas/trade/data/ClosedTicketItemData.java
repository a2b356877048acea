/*
 * Holds the display values of one closed-ticket list row: text for name, time, direction, profit,
 * lots, fee and price, plus int values for up/down, profit type and color. Color 0 means unset:
 * getColor then substitutes AppConfig.colorResId and stores it, so a row that never had setColor
 * called still returns a color.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.global.AppConfig;

public class ClosedTicketItemData implements Parcelable{
    private String closetic_name;// 品种名
    private String closetic_time;// 平仓时间
    private String closetic_direction;// 买卖方向
    private String closetic_profit;// 平仓盈亏
    private String closetic_exchange_id;// 平仓手数
    private String closetic_poundage;// 手续费
    private String closetic_price;// 成交价


    /**
     * upOrDown and type are stored and returned with no range check and default to 0.
     */
    private int upOrDown;// 涨跌


    private int type;    // 盈亏类别


    /**
     * 0 is the unset marker that getColor tests for.
     */
    private int color = 0;

    public String getClosetic_direction() {
        return closetic_direction;
    }

    public String getClosetic_exchange_id() {
        return closetic_exchange_id;
    }

    public String getClosetic_name() {
        return closetic_name;
    }

    public String getClosetic_poundage() {
        return closetic_poundage;
    }

    public String getClosetic_price() {
        return closetic_price;
    }

    public String getClosetic_profit() {
        return closetic_profit;
    }

    public String getClosetic_time() {
        return closetic_time;
    }

    /**
     * The substitute is written back, so after the first read the row keeps the
     * AppConfig.colorResId value it saw even if that config changes later; calling setColor(0)
     * makes the next read pick up the current default again.
     */
    public int getColor() {
        // 未设置时使用默认颜色
        if(color==0)color = AppConfig.colorResId;
        return color;
    }

    public int getType() {
        return type;
    }

    public int getUpOrDown() {
        return upOrDown;
    }

    public void setClosetic_direction(String closeticDirection) {
        closetic_direction = closeticDirection;
    }

    public void setClosetic_exchange_id(String closeticExchangeId) {
        closetic_exchange_id = closeticExchangeId;
    }

    public void setClosetic_name(String closeticName) {
        closetic_name = closeticName;
    }

    public void setClosetic_poundage(String closeticPoundage) {
        closetic_poundage = closeticPoundage;
    }

    public void setClosetic_price(String closeticPrice) {
        closetic_price = closeticPrice;
    }

    public void setClosetic_profit(String closeticProfit) {
        closetic_profit = closeticProfit;
    }

    public void setClosetic_time(String closeticTime) {
        closetic_time = closeticTime;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpOrDown(int upOrDown) {
        this.upOrDown = upOrDown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
