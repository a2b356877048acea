/*
 * Decodes one received frame, given as a list of boxed Byte values, into a PackageObj. Indices 1
 * to 21 hold the little-endian header fields. Content runs from index 22 up to packageLength minus
 * 3 and is decrypted with the static key when messageParam is 1. The leading byte and the three
 * trailing bytes are not read; header, crc and end get fixed values instead.
 */
package com.taldevan.smaetrader.mobile_core.packages;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.taldevan.smaetrader.mobile_core.utils.Decryptor;

public class PackageBuilder {
	/**
	 * Must be set before parsing any package whose messageParam is 1.
	 */
	public static String key;

	/**
	 * Example: the bytes 1E 00 00 00 give 30.
	 */
	public static int bytesToInt(byte a, byte b, byte c, byte d) {
		byte[] temp = {a, b, c, d};
		ByteBuffer bb = ByteBuffer.wrap(temp);
		bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
		return bb.getInt();
	};

	public static PackageObj parsePackage(ArrayList list) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		PackageObj pkg = new PackageObj();
		pkg.setHeader((byte) -1);
		pkg.setPackageLength(bytesToInt((Byte) list.get(1), (Byte) list.get(2), (Byte) list.get(3), (Byte) list.get(4)));
		pkg.setMessageID(bytesToShort((Byte) list.get(5), (Byte) list.get(6)));
		pkg.setToken(bytesToInt((Byte) list.get(7), (Byte) list.get(8), (Byte) list.get(9), (Byte) list.get(10)));
		pkg.setSessionID(bytesToInt((Byte) list.get(11), (Byte) list.get(12), (Byte) list.get(13), (Byte) list.get(14)));
		pkg.setMessageParam((Byte) list.get(15));
		pkg.setMessageSerial(bytesToShort((Byte) list.get(16), (Byte) list.get(17)));
		pkg.setMainClassNumber((Byte) list.get(18));
		pkg.setSubClassNumber(bytesToShort((Byte) list.get(19), (Byte) list.get(20)));
		pkg.setReturnCode((Byte) list.get(21));
		// 25 is the 22 header bytes plus the 3 trailing bytes. With packageLength 30, the content
		// is indices 22 to 26, so the list must hold at least 27 entries. A list shorter than 22
		// entries already fails at list.get above.
		if (pkg.getPackageLength() < 25 || pkg.getPackageLength() - 3 > list.size())
			throw new IndexOutOfBoundsException("package length " + pkg.getPackageLength() + ", received " + list.size());
		int binarylenth = pkg.getPackageLength() - 25;
		byte[] content = new byte[binarylenth];
		for (int i = 22; i < pkg.getPackageLength() - 3; i++)
			content[i - 22] = (Byte) list.get(i);

		if (pkg.getMessageParam() == 1) {
			Decryptor d = new Decryptor(key);
			content = d.decrypt(content);
			pkg.setContent(content);
		} else {
			// An unencrypted package of exactly 25 bytes keeps its content null.
			if (pkg.getPackageLength() > 25)
				pkg.setContent(content);
		}
		pkg.setCrc((short) 0);
		pkg.setEnd((byte) -18);
		return pkg;
	}

	/**
	 * Example: the bytes 02 01 give 0x0102, which is 258.
	 */
	public static short bytesToShort(byte a, byte b) {
		byte[] temp = {a, b};
		ByteBuffer bb = ByteBuffer.wrap(temp);
		bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
		return bb.getShort();
	}

}
