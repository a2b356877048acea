/*
 * Holds only an int SerialNumber, which reads 0 until setSerialNumber is called.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class DepositBankInforReq extends TasData
{
	private int SerialNumber ;
	public int getSerialNumber() {
		return SerialNumber;
	}
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
	
}
