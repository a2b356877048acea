package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Login entry that records the account, the chosen line and which carriers it is used on. The
 * defaults are type 0, an empty account, saving on and all carrier flags off.
 */
public class AccountsForLogin implements Parcelable {
	/**
	 * 登录账户类型，用于定义为哪个系统（0:测试）
	 */
	private int type = 0;
	/**
	 * 登录账号
	 */
	private String account = "";
	
	/**
	 * ip线路
	 */
	private String line = "";
	/**
	 * 是否保存该账号
	 */
	private boolean saveAccount = true;
	/**
	 * 电信使用
	 */
	private boolean dianxin = false;
	/**
	 * 联通使用
	 */
	private boolean liantong = false;
	/**
	 * 移动使用
	 */
	private boolean yidong = false;

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		
	}

	/**登录账户类型，用于定义为哪个系统（0:测试）
	 * 
	 * @return
	 */
	public int getType() {
		// Per the field note, 0 (the default) is the test system.
		return type;
	}

	/**用于定义为哪个系统
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**登录账号
	 * @return the account
	 */
	public String getAccount() {
		return account;
	}

	/**登录账号
	 * @param account
	 *            the account to set
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**ip线路
	 * @return the line
	 */
	public String getLine() {
		// An empty line becomes "1" and is stored back, so the first line is the default. A line
		// set to null via setLine is returned as null, because only "" is replaced.
		if("".equals(line)){
			line="1";
		}
		// Starts as "" so a fresh instance returns "1".
		return line;
	}

	/**是否保存该账号
	 * @return the saveAccount
	 */
	public boolean isSaveAccount() {
		return saveAccount;
	}

	/**是否保存该账号
	 * @param saveAccount
	 *            the saveAccount to set
	 */
	public void setSaveAccount(boolean saveAccount) {
		this.saveAccount = saveAccount;
	}

	/**电信使用
	 * @return the dianxin
	 */
	public boolean isDianxin() {
		return dianxin;
	}

	/**电信使用
	 * @param dianxin
	 *            the dianxin to set
	 */
	public void setDianxin(boolean dianxin) {
		this.dianxin = dianxin;
	}

	/**联通使用
	 * @return the liantong
	 */
	public boolean isLiantong() {
		return liantong;
	}

	/**联通使用
	 * @param liantong
	 *            the liantong to set
	 */
	public void setLiantong(boolean liantong) {
		this.liantong = liantong;
	}

	/**移动使用
	 * @return the yidong
	 */
	public boolean isYidong() {
		return yidong;
	}

	/**移动使用
	 * @param yidong
	 *            the yidong to set
	 */
	public void setYidong(boolean yidong) {
		this.yidong = yidong;
	}

	/**ip线路
	 * @param line
	 *            the line to set
	 */
	public void setLine(String line) {
		// No check is made here. Passing "" means the next getLine returns "1".
		this.line = line;
	}

}
