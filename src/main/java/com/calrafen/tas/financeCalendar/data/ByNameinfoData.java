/*
 * Parcelable type with no fields, so an instance carries no data; describeContents returns 0.
 */
package com.calrafen.tas.financeCalendar.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ByNameinfoData implements Parcelable{
	
	public ByNameinfoData(){
		
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

}
