/*
 * Pairs an int event id with a Bundle payload. Both are public final fields set once in the
 * constructor and read directly by users.
 */
package com.calrafen.tas.trade.data.event;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**消息事件*/
public class MuchEvent implements Parcelable {

	/**事件ID*/
    public final int mEventId;
    
    /**事件数据*/
    public final Bundle mBundle;

    /**
     * Stores both arguments unchecked; a null Bundle stays null.
     */
    public MuchEvent(int eventId, Bundle bundle) {
        super();
        this.mEventId = eventId;
        this.mBundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
