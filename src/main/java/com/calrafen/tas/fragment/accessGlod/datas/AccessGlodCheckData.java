/*
 * Holds one access-check record as six string fields with getters and setters. Every field starts
 * as an empty string, so a record built with the no-argument constructor returns "" rather than
 * null until a setter runs.
 */
package com.calrafen.tas.fragment.accessGlod.datas;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessGlodCheckData implements Parcelable {

    private String accessSerail = "";
    private String time = "";
    private String bankName = "";
    private String money = "";
    private String accessType = "";
    /**
     * The success flag is kept as a string rather than a boolean, and the code here fixes no set
     * of allowed values.
     */
    private String isSuccess = "";

    public AccessGlodCheckData() {
    }

    /**
     * Stores each argument as given, so a null passed here replaces the empty-string default.
     */
    public AccessGlodCheckData(String accessSerail, String time, String bankName,
                                String money, String accessType, String isSuccess) {
        this.accessSerail = accessSerail;
        this.time = time;
        this.bankName = bankName;
        this.money = money;
        this.accessType = accessType;
        this.isSuccess = isSuccess;
    }

    @Override
    public int describeContents() {
        // Returns 0, which declares no special objects, such as file descriptors, in the parcel
        // contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public String getAccessSerail() {
        return accessSerail;
    }

    public void setAccessSerail(String accessSerail) {
        this.accessSerail = accessSerail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
