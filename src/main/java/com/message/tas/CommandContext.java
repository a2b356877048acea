/*
 * Parses one incoming frame into function code, serial number and Data text. The serial is taken
 * from Data's own "SerialNumber" if present, otherwise from the frame's, and stays "0" if neither
 * is usable. For example, {"FunCode":"7","SerialNumber":5,"Data":{"SerialNumber":9}} gives serial
 * "9". The alias getters all return these three fields.
 */
package com.message.tas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到的一条消息：功能码、流水号和Data内容
 */
public class CommandContext {

	private String funCode = "";

	/**
	 * 流水号，推送消息为"0"
	 */
	private String serialNo = "0";

	/**
	 * Data的JSON文本，没有时为""
	 */
	private String content = "";

	public CommandContext() {
	}

	/**
	 * 解析一帧 {"FunCode":"n","Data":{...}}；Data 可以是对象，也可以是JSON字符串
	 */
	public CommandContext(String raw) throws JSONException {
		JSONObject frame = new JSONObject(raw);
		// An absent FunCode leaves "".
		funCode = frame.optString("FunCode", "");
		Object data = frame.opt("Data");
		// A JSON null Data leaves content as "" rather than "null".
		if (data != null && data != JSONObject.NULL) {
			content = data.toString();
		}
		Object serial = frame.opt("SerialNumber");
		// Data that is an array or plain text skips this. Text that starts with "{" but is not
		// valid JSON makes the constructor throw JSONException.
		if (content.trim().startsWith("{")) {
			JSONObject body = new JSONObject(content);
			if (body.has("SerialNumber")) {
				serial = body.get("SerialNumber");
			}
		}
		// An empty serial keeps the default "0".
		if (serial != null && serial != JSONObject.NULL && serial.toString().length() != 0) {
			serialNo = serial.toString();
		}
	}

	public String getFunCode() {
		return funCode;
	}

	public String getCode() {
		return funCode;
	}

	public String getCommand() {
		return funCode;
	}

	public String getRequestId() {
		return funCode;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getSerialNumber() {
		return serialNo;
	}

	public String getContent() {
		return content;
	}

	public String getResponse() {
		return content;
	}
}
