/*
 * Encodes text through a new Decryptor on each call, treating null as empty and rethrowing any
 * failure as an unchecked exception.
 */
package com.taldevan.smaetrader.mobile_core.utils;

/**
 * 密码/令牌编码: 以 {@link Decryptor} 的 AES 加密并输出十六进制大写文本
 */
public class PasswordEncoder {

	public String encode(String text) {
		try {
			return new Decryptor().encryptString(text == null ? "" : text);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
