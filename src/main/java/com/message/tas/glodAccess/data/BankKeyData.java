/*
 * Holds seven string properties, each starting empty and exposed through a getter and setter. No
 * method validates or transforms them.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class BankKeyData extends TasData 
{
	/**
	 * RetCode and RetDesc start empty, so an object that was never filled reads as empty strings
	 * rather than null.
	 */
	private String RetCode="";
	private String RetDesc="";
	/**
	 * ExtOperatorID and Sid are strings here but ints in BankSignData, so moving a value between
	 * the two classes needs a conversion.
	 */
	private String ExtOperatorID="";
	/**
	 * Stored and returned as plain text; nothing in this class decodes or checks its content.
	 */
	private String SecretKey="";//加密文件内容
	private String KMCode="";
	private String KPCode="";
	private String Sid="";
	
	public String getExtOperatorID()
	{
		return ExtOperatorID;
	}
	public String getKMCode() 
	{
		return KMCode;
	}
	public String getKPCode() 
	{
		return KPCode;
	}
	public String getRetCode() 
	{
		return RetCode;
	}
	public String getRetDesc() 
	{
		return RetDesc;
	}
	public String getSecretKey() 
	{
		return SecretKey;
	}
	public String getSid() 
	{
		return Sid;
	}
	public void setExtOperatorID(String extOperatorID) 
	{
		ExtOperatorID = extOperatorID;
	}
	public void setKMCode(String kMCode) 
	{
		KMCode = kMCode;
	}
	public void setKPCode(String kPCode) 
	{
		KPCode = kPCode;
	}
	public void setRetCode(String retCode) 
	{
		RetCode = retCode;
	}
	public void setRetDesc(String retDesc) 
	{
		RetDesc = retDesc;
	}
	public void setSecretKey(String secretKey) 
	{
		SecretKey = secretKey;
	}
	public void setSid(String sid) 
	{
		Sid = sid;
	}
}
