/*
 * Forms a tree of columns: each node holds an id, name and parent id, all "" by default, plus a
 * list of children. addChild fills that list and clearChild empties it. getChildList returns the
 * list field itself, so changes made through it affect the node, and ArrayList accepts the same
 * child added twice.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewsColumnData implements Parcelable {

	private String mId = "";
	private String mName = "";
	private String mParentId = "";
	/**
	 * Raw List, so any object can go in through the returned list, while addChild only takes
	 * NewsColumnData.
	 */
	private List mChildList = new ArrayList();

	public void addChild(NewsColumnData data) {
		mChildList.add(data);
	}

	public void clearChild() {
		mChildList.clear();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public List getChildList() {
		return mChildList;
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getParentId() {
		return mParentId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setParentId(String parentId) {
		this.mParentId = parentId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
