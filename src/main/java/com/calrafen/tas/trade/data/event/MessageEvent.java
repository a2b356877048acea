/*
 * Pairs a String event id with a Bundle payload in public final fields. The id is text here, while
 * the other event types in this package use an int id.
 */
package com.calrafen.tas.trade.data.event;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 消息事件
 * </p>
 */
public class MessageEvent implements Parcelable {

    /**
     * 事件ID
     */
    public final String mEventId;
    /**
     * 事件数据
     */
    public final Bundle mBundle;

    /**
     * Keeps the given Bundle reference itself, so later changes to that Bundle show through
     * mBundle.
     */
    public MessageEvent(String eventId, Bundle bundle) {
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
