/*
 * Pairs a BankId with a BankName. Both are strings that start empty and are set and read through
 * plain accessors with no checks.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class BankInformationData extends TasData 
{
	private String BankId="";
	private String BankName="";

	public String getBankId() 
	{
		return BankId;
	}
	public String getBankName() 
	{
		return BankName;
	}
	public void setBankId(String bankId) 
	{
		BankId = bankId;
	}
	public void setBankName(String bankName) 
	{
		BankName = bankName;
	}
}
