/*
 * Carries CusBankId and a SerialNumber. Unlike every other serial number in this package, this one
 * is a String that starts empty rather than an int.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class DepositBankInforParamReq extends TasData
{
	private String CusBankId="";
	private String SerialNumber="";
	public String getCusBankId() {
		return CusBankId;
	}
	public String getSerialNumber() {
		return SerialNumber;
	}
	public void setCusBankId(String cusBankId) {
		CusBankId = cusBankId;
	}
	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
}
