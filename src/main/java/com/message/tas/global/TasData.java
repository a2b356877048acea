/*
 * Base data class implementing Parcelable; it reports no content flags and writes nothing to the
 * parcel.
 */
package com.message.tas.global;

import android.os.Parcel;
import android.os.Parcelable;

public class TasData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
