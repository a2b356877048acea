/*
 * A single enum constant that carries a function code, plus a path and an index that the
 * constructor derives from that code.
 */
package com.calrafen.tas.data.pack;

import android.os.Parcel;
import android.os.Parcelable;

public enum PackageInfoData implements Parcelable{
	
	/**
	 * The code this constant is built with matches neither branch, so path and index keep their
	 * default of 0 until a setter changes them.
	 */
	ACTION("");
	
	/**
	 * 界面路径 		path 值，暂时为int，可以扩展更改
	 * 界面的索引		index 值
	 * 界面命令标识，对应一个界面
	 */
	private int path;
	private int index;
	private String funCode;
	
	/**
	 * 构造时传入命令，并且处理路径赋值
	 * @param funCode
	 */
	private PackageInfoData(String funCode){
		this.funCode = funCode;
		 if("131294".equals(funCode)){
			 path = 1;
			 index = 0;
		 }else if("131295".equals(funCode)){
			 path = 0;
			 index = 1;
		 }
	}
	
	/**
	 * 获取路径
	 */
	public int getPath(){
		return this.path;
	}
	
	/**
	 * An enum constant is one shared instance, so these setters change state that every user of
	 * ACTION sees for the life of the process.
	 */
	public void setPath(int path){
		this.path = path;
	}
	
	/**
	 * 获取索引
	 */
	public int getIndex(){
		return this.index;
	}
	
	public void setIndex(int index){
		this.index = index;
	}
	
	/**
	 * 获取命令标识
	 */
	public String getFunCode(){
		return this.funCode;
	}
	
	public void setFunCode(String funCode){
		this.funCode = funCode;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
}
