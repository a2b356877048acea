/*
 * Builds encrypted request packets for bank messages, using the DES block primitives inherited
 * from DesCore. encryptBytes first recovers a working key: it Base64-decodes the stored secret
 * key, takes the content block and decrypts it with the fixed encrypt key from BankDataCache. It
 * then zero-pads the message to a multiple of 8 and encrypts it with the recovered key.
 * buildPacket adds a length prefix and an 8-byte check block computed from the MAC and IV keys,
 * and encrypt returns the packet as Base64 text.
 */
package com.message.tas.global.DES;

import com.message.tas.global.BankDataCache;
import com.message.tas.global.DES.data.MessageContentData;
import com.sun.mail.util.BASE64DecoderStream;
import com.sun.mail.util.BASE64EncoderStream;

import java.io.UnsupportedEncodingException;

public class DesEncryptor extends DesCore {

    /**
     * Parses Base64 text into a length-prefixed packet; if UTF-8 encoding throws, content stays
     * null and null is handed to MessageContentData.
     */
    private MessageContentData decodeMessageContent(String message) {
        byte[] content = null;
        try {
            content = BASE64DecoderStream.decode(message.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new MessageContentData(content);
    }

    public String encrypt(String message) {
        return encodeBase64(encryptBytes(message, true));
    }

    /**
     * Returns an empty string if encoding throws.
     */
    public String encodeBase64(byte[] paramArrayOfByte) {
        String str = "";
        try {
            byte[] arrayOfByte = BASE64EncoderStream.encode(paramArrayOfByte);
            str = new String(arrayOfByte);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return str;
    }

    public byte[] encryptBytes(String paramString, boolean paramBoolean) {
        ByteConverter byteConverter = new ByteConverter();
        // The stored secret key is itself encrypted, and decrypting its content block with this
        // fixed key yields the key used for the message below.
        byte[] secretBytes = byteConverter.hexToBytes(BankDataCache.getEncryptKey());
        byte[] cryptBytes = decodeMessageContent(BankDataCache.getInstance().getBankKeyData().getSecretKey()).contentByte;
        cryptBytes = desCbcCrypt(cryptBytes, secretBytes, false);
        // Each decrypted byte is cast to a char, and the resulting string is read as hex text. The
        // decrypted block must therefore hold ASCII hex digits, 32 of them to give the 16 key
        // bytes desCbcCrypt needs.
        char[] crypts = new char[cryptBytes.length];
        for (int i = 0; i < cryptBytes.length; i++) {
            crypts[i] = (char) cryptBytes[i];
        }
        String secretKey = String.valueOf(crypts, 0, crypts.length);
        byte[] needCryptByte = paramString.getBytes();

        // 长度为8的整数倍
        byte[] afterCryptBytes = new byte[needCryptByte.length + (8 - needCryptByte.length % 8)];
        // The buffer above always grows to the next multiple of 8 and adds a whole block when the
        // length already is one: 13 bytes become 16 and 16 become 24. The tail stays zero.
        System.arraycopy(needCryptByte, 0, afterCryptBytes, 0, needCryptByte.length);
        afterCryptBytes = desCbcCrypt(afterCryptBytes, byteConverter.hexToBytes(secretKey), true);
        // Passes the plaintext length rather than the padded length, so the prefix tells the
        // receiver how many decrypted bytes are real.
        return buildPacket(afterCryptBytes, cryptBytes, needCryptByte.length);
    }

    /**
     * Lays out the packet as a 4-byte little-endian message length, then the ciphertext, then an
     * 8-byte check block; 16 bytes of ciphertext give a 28-byte packet. The check is computed over
     * a fixed block, not over the ciphertext.
     */
    public byte[] buildPacket(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt) {
        ByteConverter byteConverter = new ByteConverter();
        byte[] buff = new byte[paramArrayOfByte1.length + 4 + 8];
        int length = paramArrayOfByte1.length + 4;
        byte[] paddedBuff = new byte[length + (8 - length % 8)];
        byte[] messageLength = new ByteConverter().intToBytes(paramInt);
        System.arraycopy(messageLength, 0, buff, 0, messageLength.length);
        System.arraycopy(paramArrayOfByte1, 0, buff, messageLength.length, paramArrayOfByte1.length);
        System.arraycopy(buff, 0, paddedBuff, 0, paddedBuff.length);
        byte[] byte8 = {0x6, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
        byte[] sBubble = byteConverter.hexToBytes(BankDataCache.getMacKey());
        byte[] proof = byteConverter.hexToBytes(BankDataCache.getIvKey());
        // desCrypt chains the fixed block with the IV-key bytes under the first half of the MAC
        // key, then decrypts with the second half and encrypts with the first.
        proof = desCrypt(byte8, sBubble, proof);
        // Writes the check block into the final 8 bytes, straight after the length prefix and the
        // ciphertext.
        System.arraycopy(proof, 0, buff, paramArrayOfByte1.length + 4, proof.length);
        return buff;
    }

    /**
     * Runs the two-key triple DES sequence. The 16-byte key splits into halves A and B; true means
     * encrypt with A, decrypt with B, encrypt with A, and false runs the inverse. Any exception,
     * such as a key shorter than 16 bytes, yields null.
     */
    public byte[] desCbcCrypt(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, boolean paramBoolean) {
        byte[] arrayOfByte = null;
        try {
            byte[] loopKeyA = new byte[8];
            byte[] loopKeyB = new byte[8];
            System.arraycopy(paramArrayOfByte2, 0, loopKeyA, 0, 8);
            System.arraycopy(paramArrayOfByte2, 8, loopKeyB, 0, 8);
            if (paramBoolean) {
                arrayOfByte = desEncrypt(paramArrayOfByte1, loopKeyA);
                arrayOfByte = desDecrypt(arrayOfByte, loopKeyB);
                arrayOfByte = desEncrypt(arrayOfByte, loopKeyA);
            } else {
                arrayOfByte = desDecrypt(paramArrayOfByte1, loopKeyA);
                arrayOfByte = desEncrypt(arrayOfByte, loopKeyB);
                arrayOfByte = desDecrypt(arrayOfByte, loopKeyA);
            }

        } catch (Exception localException) {
            arrayOfByte = null;
            localException.printStackTrace();
            System.gc();
        }
        return arrayOfByte;

    }

    /**
     * Returns null unless the key length is a multiple of 16 and the data and IV lengths are
     * multiples of 8; only the first 16 key bytes are used.
     */
    public byte[] desCrypt(byte[] origin, byte[] loopRule, byte[] loopKey) {
        if ((loopRule.length % 16 != 0) || (origin.length % 8 != 0)
                || (loopKey.length % 8 != 0)) {
            return null;
        }
        byte[] arrayOfByte = null;
        byte[] loopKeyA = new byte[8];
        byte[] loopKeyB = new byte[8];
        System.arraycopy(loopRule, 0, loopKeyA, 0, 8);
        System.arraycopy(loopRule, 8, loopKeyB, 0, 8);
        // CBC-chains every block under key half A, then decrypts with B and encrypts with A, so
        // only the final block gets all three steps.
        arrayOfByte = cbcChain(origin, loopKey, loopKeyA);
        arrayOfByte = desDecrypt(arrayOfByte, loopKeyB);
        arrayOfByte = desEncrypt(arrayOfByte, loopKeyA);
        System.gc();
        return arrayOfByte;
    }

    /**
     * Returns the last CBC block: each 8-byte input block is XORed into the running state, and the
     * state is then encrypted with secretKey. The state starts as a copy of init, so the caller's
     * array stays unchanged. The input length must be a multiple of 8, or indexing runs past the
     * end.
     */
    public byte[] cbcChain(byte[] originKey, byte[] init, byte[] secretKey) {
        byte[] arrayOfByte2 = null;
        if (init.length % 8 != 0) {
            return null;
        }
        arrayOfByte2 = ((byte[]) init.clone());

        for (int i = 0; i < originKey.length; i += 8) {
            arrayOfByte2[0] = ((byte) (originKey[(i + 0)] ^ arrayOfByte2[0]));
            arrayOfByte2[1] = ((byte) (originKey[(i + 1)] ^ arrayOfByte2[1]));
            arrayOfByte2[2] = ((byte) (originKey[(i + 2)] ^ arrayOfByte2[2]));
            arrayOfByte2[3] = ((byte) (originKey[(i + 3)] ^ arrayOfByte2[3]));
            arrayOfByte2[4] = ((byte) (originKey[(i + 4)] ^ arrayOfByte2[4]));
            arrayOfByte2[5] = ((byte) (originKey[(i + 5)] ^ arrayOfByte2[5]));
            arrayOfByte2[6] = ((byte) (originKey[(i + 6)] ^ arrayOfByte2[6]));
            arrayOfByte2[7] = ((byte) (originKey[(i + 7)] ^ arrayOfByte2[7]));
            arrayOfByte2 = desEncrypt(arrayOfByte2, secretKey);
        }
        return arrayOfByte2;
    }

}
