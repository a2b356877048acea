/*
 * Holds one news category entry as plain string fields, each with a getter and a setter that store
 * or return it unchanged, so any field stays null until set. An entry can point to a parent
 * through ParentCode, and ShowIndex and Isvalid are kept as text rather than numbers or booleans.
 */
package com.calrafen.tas.news.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻头数据
 */
public class NewsHeadData implements Parcelable {
    private String ClassCode;// 类型编码
    private String ClassName;// 类型名称
    private String Isvalid;// 有效标志
    private String ParentCode;// 父节点编码
    private String Remark;// 备注属性
    private String ShowIndex;// 显示位置
    private String id;

    public String getClassCode() {
        return ClassCode;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getId() {
        return id;
    }

    public String getIsvalid() {
        return Isvalid;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public String getRemark() {
        return Remark;
    }

    public String getShowIndex() {
        return ShowIndex;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsvalid(String isvalid) {
        Isvalid = isvalid;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setShowIndex(String showIndex) {
        ShowIndex = showIndex;
    }

    @Override
    public int describeContents() {
        // Returns 0 to tell the Parcelable framework that the parcel holds no file descriptors or
        // other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {


    }
}
