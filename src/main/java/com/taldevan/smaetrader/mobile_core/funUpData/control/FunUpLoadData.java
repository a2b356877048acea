/*
 * Parcelable holder for update info: version code and name, description, APK URL and type, all
 * kept as strings behind plain getters and setters.
 */
package com.taldevan.smaetrader.mobile_core.funUpData.control;

import android.os.Parcel;
import android.os.Parcelable;

public class FunUpLoadData implements Parcelable {

    private String LastVersionCode;
    private String LastVersionName;
    private String Description;
    private String ApkUrl;
    private String Type;

    /**
     * A null code is replaced by "0" and stored, so this getter never returns null; the other
     * getters can.
     */
    public String getLastVersionCode() {
        if ( LastVersionCode == null ) {
            LastVersionCode = "0" ;
        }
        return LastVersionCode;
    }

    public void setLastVersionCode(String lastVersionCode) {
        LastVersionCode = lastVersionCode;
    }

    public String getLastVersionName() {
        return LastVersionName;
    }

    public void setLastVersionName(String lastVersionName) {
        LastVersionName = lastVersionName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getApkUrl() {
        return ApkUrl;
    }

    public void setApkUrl(String apkUrl) {
        ApkUrl = apkUrl;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
