/*
 * Holds only an int SerialNumber, which stays 0 until setSerialNumber stores a value.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class BankInformationDataReq extends TasData
{
	private int SerialNumber;

	public int getSerialNumber() {
		return SerialNumber;
	}
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
}
