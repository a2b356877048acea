/*
 * Order-cancel request holding the entrust number of the cancellation, the order sequence number
 * and the quantity to cancel, all as strings. The fields are only stored and returned.
 */
package com.calrafen.tas.trade.data.get;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 委托撤销
 */
public class GetRevokeOrder implements Parcelable {

	private String SecEntrustID;	//撤单委托号
	private String OrderID;			//委托撤销序号
	private String CancelQuantity; 	//撤单手数
	
	
	
	public String getCancelQuantity() {
		return CancelQuantity;
	}

	public String getOrderID() {
		return OrderID;
	}

	public String getSecEntrustID() {
		return SecEntrustID;
	}

	/**
	 * The quantity is kept as text and not parsed, so zero, negative or non-numeric input passes
	 * through unchanged.
	 */
	public void setCancelQuantity(String cancelQuantity) {
		CancelQuantity = cancelQuantity;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public void setSecEntrustID(String secEntrustID) {
		SecEntrustID = secEntrustID;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
