/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding, under one key fixed
 * at construction. The string constructors turn a text key into its UTF-8 bytes. Both Cipher
 * objects are initialised once and reused by every call, so one instance should not be used by
 * several threads at once.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) helper. The key is cut or zero-padded to 16 bytes.
 */
public final class Decryptor {
	private SecretKeySpec keySpec;
	private Cipher decryptCipher, encryptCipher;

	public Decryptor() throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		this ("YOUR_AES_KEY_HERE");
	}

	public Decryptor (String key) throws UnsupportedEncodingException, InvalidKeyException,
		NoSuchAlgorithmException, NoSuchPaddingException {
		this (key.getBytes ("UTF-8"));
	}

	public Decryptor (byte[] keyArray) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		byte[] key = new byte[16];
		// Shorter keys are zero-filled and longer keys are cut, so the key is always 16 bytes
		// (AES-128). For example, a 20-byte key loses its last 4 bytes.
		System.arraycopy (keyArray, 0, key, 0, keyArray.length < 16 ? keyArray.length : 16);
		keySpec = new SecretKeySpec (key, "AES");
		decryptCipher = Cipher.getInstance ("AES/ECB/PKCS5Padding");
		decryptCipher.init (Cipher.DECRYPT_MODE, keySpec);
		encryptCipher = Cipher.getInstance ("AES/ECB/PKCS5Padding");
		encryptCipher.init (Cipher.ENCRYPT_MODE, keySpec);
	}
	public String encryptString (String token) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
		// PKCS5 padding always adds at least one byte. So "abc" gives 16 cipher bytes, which is 32
		// hex characters, while a 16-byte input gives 32 bytes and 64 characters.
		byte[] encryptedBytes = encrypt (token.getBytes ("UTF-8"));
		System.out.println (encryptedBytes[0] & 0xFF);
		return toHex (encryptedBytes);
	}
	public byte[] encrypt (byte[] bytes) throws BadPaddingException, IllegalBlockSizeException {
		// A null input returns null; decrypt does the same.
		if (bytes == null) return null;
		return encryptCipher.doFinal (bytes);
	}
	public byte[] decrypt (byte[] bytes) throws BadPaddingException, IllegalBlockSizeException {
		if (bytes == null) return null;
		return decryptCipher.doFinal (bytes);
	}
	public String toHex (byte[] buf) {
		StringBuffer result = new StringBuffer (2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			String hexString = Integer.toHexString (buf[i] & 0xFF);
			// Single-digit values get a leading zero: byte 0x0A gives "a", then "0a", and finally
			// "0A" after toUpperCase.
			if (hexString.length() == 1) result.append ("0");
			result.append (hexString);
		}
		return result.toString().toUpperCase();
	}
}
