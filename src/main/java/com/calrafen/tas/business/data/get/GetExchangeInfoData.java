/*
 * Holds the request fields for fetching exchange contract quotes: a begin time, exchange code,
 * token, contract code and sort. Each is a string read and written only through its own getter and
 * setter. Nothing checks or converts the values, and writeToParcel puts none of them into the
 * parcel.
 */
package com.calrafen.tas.business.data.get;

import android.os.Parcel;
import android.os.Parcelable;

public class GetExchangeInfoData implements Parcelable {
    /**********************************
     * Business Protocol "获取交易所合约行情数据"
     * 请求服务数据		           GetExchangeInfoData
     **********************************/
    /**
     * 上次获取数据的最后一条数据的日期( /Date时间戳格式/ )
     */
    private String BeginTime;
    /**
     * shfe:上海期货交易所
     * ine:国际能源交易中心
     * dce:大连商品交易所
     * hkex:香港联交所
     * nybot:美国洲际交易所
     * cme:芝加哥商业交易所
     * nymex:纽约商业交易所
     * cfe:美国期货交易所
     * lme:伦敦金属交易所
     * cbot:芝加哥期货交易所
     * ose:大阪证券交易所
     * sgx:新加坡交易所
     * 若不上送则默认获取交易所表中所有行情
     */
    private String ExchangeCode;
    /**
     * 行情连接服务器令牌，由登录返回
     */
    private String Token;

    /**
     * 交易所合约代码
     * dl:大连商品交易所 a1307等
     */
    private String ContractCode;
    /**
     * qh:期货
     * hg:黄金
     * hjs:黄金税
     * h:恒指
     */
    private String Sort;

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public String getBeginTime() {
        return BeginTime;
    }

    /**
     * Stored as given; per the field's note it is expected in the /Date(...)/ timestamp form, the
     * same form PreferenceStore.getDateValue returns by default.
     */
    public void setBeginTime(String time) {
        BeginTime = time;
    }

    public String getExchangeCode() {
        return ExchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        ExchangeCode = exchangeCode;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getContractCode() {
        return ContractCode;
    }

    public void setContractCode(String contractCode) {
        ContractCode = contractCode;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

}
