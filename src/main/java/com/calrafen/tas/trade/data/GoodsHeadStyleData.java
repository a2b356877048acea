/*
 * Pairs a header's display Name with the Feild name it maps to; both start empty, and the setters
 * store values, null included, as given.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsHeadStyleData  implements Parcelable{


    /**
     * 头的名称
     */
    private String Name= "";
    /**
     * 头名匹配的字段名称
     */
    private String Feild= "";



    public String getFeild() {
        return Feild;
    }

    public String getName() {
        return Name;
    }


    public void setFeild(String feild) {
        Feild = feild;
    }

    public void setName(String name) {
        Name = name;
    }



    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {



    }


}
