/*
 * Holds the fields of an order confirmation, each string starting empty. Two getters transform on
 * read: getTrade_num normalizes the quantity through double parsing, and getValidity_time swaps
 * known validity codes for localized text from the application resources.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

public class ConfirmContentData implements Parcelable {

    /**
     * 买卖方向
     */
    private String buy_or_sale="";
    /**
     * 交易数量
     */
    private String trade_num="";
    /**
     * 偏离点差
     */
    private String pianlidiancha="";
    /**
     * 指定价格
     */
    private String price="";
    /**
     * 止损价格
     */
    private String stop_up="";
    /**
     * 止损价格
     */
    private String stop_down="";
    /**
     * 有效时间
     */
    private String validity_time="";
    /**
     * 委托品种
     */
    private String goodsCode = "";

    public String getBuy_or_sale() {
        return buy_or_sale;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getPianlidiancha() {
        return pianlidiancha;
    }

    public String getPrice() {
        return price;
    }

    public String getStop_down() {
        return stop_down;
    }

    public String getStop_up() {
        return stop_up;
    }

    public String getTrade_num() {
        // Null yields "0"; any other value must be numeric text and is re-rendered by Double, so
        // "5" becomes "5.0" and "2.50" becomes "2.5".
        return trade_num== null ? "0" : String.valueOf(Double.parseDouble(trade_num));
    }

    public String getValidity_time() {
        // Codes "0", "1" and "3" map to the R.string.tas_today, tas_week and tas_always strings;
        // any other value, such as "2" or null, is returned unchanged.
        if("0".equals(validity_time)){
            return GlobalApplication.getInstance().getString(R.string.tas_today);
        }
        else{
            if("1".equals(validity_time)){
                return GlobalApplication.getInstance().getString(R.string.tas_week);
            }
            else{
                if("3".equals(validity_time)){
                    return GlobalApplication.getInstance().getString(R.string.tas_always);
                }
            }
        }
        return validity_time;
    }

    public void setBuy_or_sale(String buyOrSale) {
        buy_or_sale = buyOrSale;
    }

    public void setGoodsCode(String code) {
        // Null is stored as empty so getGoodsCode never returns null; the other setters store null
        // as given.
        goodsCode = (code == null) ? "" : code;
    }

    public void setPianlidiancha(String pianlidiancha) {
        this.pianlidiancha = pianlidiancha;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStop_down(String stopDown) {
        stop_down = stopDown;
    }

    public void setStop_up(String stopUp) {
        stop_up = stopUp;
    }

    public void setTrade_num(String tradeNum) {
        trade_num = tradeNum;
    }

    public void setValidity_time(String validityTime) {
        validity_time = validityTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
