/*
 * Converts ints and hex text into raw bytes for the DES code; malformed hex gives null rather than
 * an exception.
 */
package com.message.tas.global.DES;

public class ByteConverter {

    /**
     * Returns 999 as a sentinel for characters that are not digits or letters, and hexToBytes
     * treats that sentinel as invalid input.
     */
    private int hexCharValue(char paramChar) {
        if ((paramChar >= '0') && (paramChar <= '9'))
            return paramChar - '0';
        if ((paramChar >= 'A') && (paramChar <= 'Z'))
            return paramChar - 'A' + 10;
        if ((paramChar >= 'a') && (paramChar <= 'z'))
            return paramChar - 'a' + 10;
        return 999;
    }

    /**
     * Little-endian order: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
     */
    public byte[] intToBytes(int paramInt) {
        byte[] arrayOfByte = new byte[4];
        for (int i = 0; i < 4; i++)
            arrayOfByte[i] = ((byte) (0xFF & paramInt >> i * 8));
        return arrayOfByte;
    }

    /**
     * Odd-length input or any sentinel character gives null. The first character of each pair is
     * the high nibble, so "1F" becomes {31}.
     */
    public byte[] hexToBytes(String paramString) {
        int i = 0;
        int j = 0;
        if (paramString.length() % 2 != 0)
            return null;
        byte[] arrayOfByte = new byte[paramString.length() / 2];
        char[] arrayOfChar = paramString.toCharArray();
        i = 0;
        for (j = 0; i < arrayOfChar.length; i += 2) {
            j = hexCharValue(arrayOfChar[(i + 1)]);
            int k = hexCharValue(arrayOfChar[i]);
            if ((j == 999) || (k == 999))
                return null;
            arrayOfByte[(i / 2)] = ((byte) (k * 16 + j));
        }
        System.gc();
        return arrayOfByte;
    }

}
