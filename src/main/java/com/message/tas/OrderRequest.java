/*
 * Holder for an outgoing request: a SerialNumber header and the JSON text of the request body. The
 * getter/setter pairs named header, serial, serialNumber and serialNumberData all share one field,
 * and content, body and postData share the other. getFunCode parses the body again on every call.
 */
package com.message.tas;

import com.message.tas.serial.SerialNumber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发出的一条请求：流水号和请求包的JSON文本
 */
public class OrderRequest {

	/**
	 * Null until one of the four setters is called.
	 */
	private SerialNumber header;

	private String content = "";

	public SerialNumber getHeader() {
		return header;
	}

	public void setHeader(SerialNumber header) {
		this.header = header;
	}

	public SerialNumber getSerial() {
		return header;
	}

	public void setSerial(SerialNumber serial) {
		this.header = serial;
	}

	public SerialNumber getSerialNumber() {
		return header;
	}

	public void setSerialNumber(SerialNumber serialNumber) {
		this.header = serialNumber;
	}

	public SerialNumber getSerialNumberData() {
		return header;
	}

	public void setSerialNumberData(SerialNumber serialNumber) {
		this.header = serialNumber;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBody() {
		return content;
	}

	public void setBody(String body) {
		this.content = body;
	}

	public String getPostData() {
		return content;
	}

	public void setPostData(String postData) {
		this.content = postData;
	}

	/**
	 * 请求包的功能码，没有时为""
	 */
	public String getFunCode() {
		try {
			// Content that is not a JSON object, including the initial "", gives "".
			return new JSONObject(content).optString("FunCode", "");
		} catch (JSONException e) {
			return "";
		}
	}
}
