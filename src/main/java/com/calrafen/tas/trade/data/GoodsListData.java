/*
 * Node of a goods tree: each item has an id, a name, a parent id and a list of children. The child
 * list exists from construction, so getChildList never returns null, and it is handed out
 * directly, so changes made through it change the node.
 */
package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsListData implements Parcelable {
    private String mId = "";
    private String mName = "";
    private String mParentId = "";
    private List mChildList = new ArrayList();

    /**
     * Appends without checking for duplicates or null and leaves the child's parent id as it was;
     * setParentId has to be called on the child separately.
     */
    public void addChild(GoodsListData child) {
        this.mChildList.add(child);
    }

    public void clearChild() {
        this.mChildList.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List getChildList() {
        return this.mChildList;
    }

    public String getId() {
        return this.mId;
    }

    public String getName() {
        return this.mName;
    }

    public String getParentId() {
        return this.mParentId;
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
