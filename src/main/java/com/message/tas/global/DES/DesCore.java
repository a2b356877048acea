/*
 * Single DES in ECB mode with no padding. Data length must be a multiple of 8, and the key array
 * must hold at least 8 bytes, of which DESKeySpec uses the first 8. A new key factory and cipher
 * are made on every call.
 */
package com.message.tas.global.DES;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 单DES，ECB，无填充（数据长度为8的整数倍），DesEncryptor在此之上组成三重DES
 */
public class DesCore {

    private byte[] desCipher(byte[] data, byte[] key8, int mode) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(mode, factory.generateSecret(new DESKeySpec(key8)));
            // Data whose length is not a multiple of 8 makes doFinal throw
            // IllegalBlockSizeException.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Key or block-size errors become unchecked, so callers see IllegalStateException
            // instead.
            throw new IllegalStateException(e);
        }
    }

    public byte[] desEncrypt(byte[] data, byte[] key8) {
        return desCipher(data, key8, Cipher.ENCRYPT_MODE);
    }

    public byte[] desDecrypt(byte[] data, byte[] key8) {
        return desCipher(data, key8, Cipher.DECRYPT_MODE);
    }
}
