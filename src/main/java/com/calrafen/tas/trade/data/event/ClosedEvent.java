/*
 * Pairs an int event id with a CloseData payload. Both fields are public and final, so readers use
 * them directly and neither can be reassigned after construction.
 */
package com.calrafen.tas.trade.data.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.trade.data.CloseData;

/**
 * <p>
 * 消息事件
 * </p>
 */
public class ClosedEvent implements Parcelable
{

	/**
	 * 事件ID
	 */
	public final int mEventId;
	/**
	 * 事件数据
	 */
	public final CloseData mBundle;

	/**
	 * Stores both arguments unchecked, so a null payload is kept as null.
	 */
	public ClosedEvent(int eventId, CloseData bundle)
	{
		super();
		this.mEventId = eventId;
		this.mBundle = bundle;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

	}

}
