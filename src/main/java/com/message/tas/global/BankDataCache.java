/*
 * Keeps one process-wide store of bank data for the logged-in user: the key and sign data taken
 * from responses, and record lists that are created lazily. getInstance creates the instance on
 * first use. It also empties the record lists whenever the login id is empty, so callers get empty
 * lists after logout. The static key getters supply the hex key strings that DesEncryptor turns
 * into bytes, and they return an empty string while no one is logged in.
 */
package com.message.tas.global;

import com.calrafen.tas.global.GlobalApplication;
import com.message.tas.glodAccess.data.BankKeyData;
import com.message.tas.glodAccess.data.BankSignData;

import java.util.ArrayList;

public class BankDataCache {
	private static BankDataCache instance = null;
	
	private BankKeyData bankKeyData;
	
	private BankSignData bankSignData;
	
	private ArrayList pendingRecords = null;
	
	private ArrayList transferRecords = null;
	
	private ArrayList signRecords = null;
	
	private ArrayList queryRecords = null;
	
	private ArrayList messageRecords = null;
	
	public static BankDataCache getInstance() {
		if (null == instance) {
			instance = new BankDataCache();
		}
		if("".equals(GlobalApplication.getInstance().getLoginId())){
			instance.clearAll();
		}
		return instance;
	}
	
	/**
	 * Returns an empty string when the login id is empty and the fixed hex key string otherwise;
	 * ByteConverter.hexToBytes turns the result into key bytes.
	 */
	public static String getEncryptKey(){
		if(GlobalApplication.getInstance().getLoginId().equals("")){
			return "";
		}
		return "YOUR_ENCRYPT_KEY_HEX";
	}
	
	public static String getIvKey(){
		if(GlobalApplication.getInstance().getLoginId().equals("")){
			return "";
		}
		return "YOUR_IV_KEY_HEX";
	}
	
	public static String getMacKey(){
		if(GlobalApplication.getInstance().getLoginId().equals("")){
			return "";
		}
		return "YOUR_MAC_KEY_HEX";
	}
	
	/**
	 * Empties the pending, sign, transfer and query lists through their getters, which create any
	 * list that is still null; the message records list is left untouched.
	 */
	private void clearAll(){
		getPendingRecords().clear();
		getSignRecords().clear();
		getTransferRecords().clear();
		getQueryRecords().clear();
	}
	
	public void setBankKeyData(BankKeyData bankKeyData) {
		this.bankKeyData = bankKeyData;
	}

	public void setBankSignData(BankSignData bankSignData) {
		this.bankSignData = bankSignData;
	}
	
	
	public ArrayList getQueryRecords() {
		if(null == queryRecords){
			queryRecords = new ArrayList();
		}
		return queryRecords;
	}
	
	public ArrayList getPendingRecords() {
		if (null == pendingRecords) {
			pendingRecords = new ArrayList();
		}
		return pendingRecords;
	}

	public ArrayList getSignRecords() {
		if (null == transferRecords) {
			transferRecords = new ArrayList();
		}
		return transferRecords;
	}

	public ArrayList getTransferRecords() {
		if (null == signRecords) {
			signRecords = new ArrayList();
		}
		return signRecords;
	}
	
	/**
	 * Creates an empty BankKeyData on first access, so this getter never returns null.
	 * getBankSignData below has no such default and returns null until setBankSignData runs.
	 */
	public BankKeyData getBankKeyData(){
		if(bankKeyData == null){
			bankKeyData = new BankKeyData();
		}
		return bankKeyData;
	}
	
	public BankSignData getBankSignData(){
		return bankSignData;
	}
	
	public ArrayList getMessageRecords(){
		if (null == messageRecords) {
			messageRecords = new ArrayList();
		}
		return messageRecords;
	}
	
}
