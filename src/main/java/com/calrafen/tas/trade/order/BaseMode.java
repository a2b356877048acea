/*
 * Common base for the request and reply classes in this package. send and sendText run the payload
 * through encrypt and write it to the socket registered as "websocket_trade". The base
 * buildRequest and parseResponse give subclasses defaults to replace. Nothing reaches the socket
 * when the content is empty or no socket with that name is registered.
 */
package com.calrafen.tas.trade.order;

import com.calrafen.tas.global.GlobalApplication;
import com.message.tas.OrderRequest;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.Decryptor;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public class BaseMode {
	private String logTag = "BaseMode";

	public void send(OrderRequest order){
		// Empty content skips everything below, including the channel notification.
		if ((order.getContent().length() != 0))
		{
			// A missing function code is only logged, and sending still goes ahead.
			if (order.getFunCode().length() == 0)
			{
				AppLog.error(logTag, "获取不到功能码！");
			}

			// Without the registered socket nothing is written, but the channel below still
			// receives the function code.
			if (GlobalApplication.getInstance().getSocketManager().contains("websocket_trade"))
			{
				AppLog.error(logTag, "发出消息  ：" + order.getHeader().getSerialNumber());
				GlobalApplication.getInstance().getSocketManager().get("websocket_trade").send(encrypt(order.getContent()));
			}

			// This runs for any non-empty content, whether or not the socket write happened.
			order.getHeader().getChannel().send(order.getFunCode());
		}
	}

	/**
	 * Overridden by the requests that take no arguments; the base request is empty and is not sent.
	 */
	public OrderRequest buildRequest() {
		return new OrderRequest();
	}

	/**
	 * Overridden by the replies that are parsed here; the base has nothing to read.
	 */
	public int parseResponse(String response) throws JSONException {
		return 0;
	}

	public void sendText(String content){
		if ((content.length() != 0))
		{
			if (GlobalApplication.getInstance().getSocketManager().contains("websocket_trade"))
			{
				GlobalApplication.getInstance().getSocketManager().get("websocket_trade").send(encrypt(content));
			}
		}
	}

	/**
	 * 数据加密
	 */
	public String encrypt(String content){
		// If any of the caught exceptions occurs, it is printed and result stays null, so send and
		// sendText then pass null to the socket.
		String result = null;

		Decryptor encryptor;
		try {
			// A new Decryptor is built on every call.
			encryptor = new Decryptor("<ENCRYPTION-KEY>");
			try {
				result = encryptor.encryptString(content);
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			}
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}

		return result;
	}
}
