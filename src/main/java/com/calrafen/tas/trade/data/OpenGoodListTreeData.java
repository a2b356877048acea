/*
 * Holds two raw lists, a first level and a second level, that callers fill and read back. Each
 * getter creates an empty list on first use, so callers never receive null.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OpenGoodListTreeData implements Parcelable {

	private ArrayList firstLevel=null;
	private ArrayList secondLevel=null;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	/**
	 * After setFirstLevel(null), the next call here replaces the null with a new empty list.
	 */
	public ArrayList getFirstLevel() {
		if(firstLevel==null)
			firstLevel=new ArrayList();
		return firstLevel;
	}

	public ArrayList getSecondLevel() {
		if(secondLevel==null)
			secondLevel=new ArrayList();
		return secondLevel;
	}


	public void setFirstLevel(ArrayList data) {
		this.firstLevel=data;
	}

	public void setSecondLevel(ArrayList data) {
		this.secondLevel=data;
	}
}
