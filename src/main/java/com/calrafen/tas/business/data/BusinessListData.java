/*
 * Holds one server entry as text: address, port, display name and server type, with no parsing or
 * validation of the address or port.
 */
package com.calrafen.tas.business.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessListData implements Parcelable {
	
	private String IP;
	/**
	 * Port is kept as a String, so callers must convert it before using it as a number.
	 */
	private String Port;	
	private String Name;
	private String ServerType;
	
	public String getIP() {
		return IP;
	}
	public String getPort() {
		return Port;
	}
	public String getName() {
		return Name;
	}
	public String getServerType() {
		return ServerType;
	}
	
	public void setIP(String iP) {
		IP = iP;
	}
	public void setPort(String port) {
		Port = port;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setServerType(String serverType) {
		ServerType = serverType;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

}
