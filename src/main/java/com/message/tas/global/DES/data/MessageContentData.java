/*
 * Splits a decoded packet into three parts: its 4-byte little-endian length prefix, a content
 * block of that length, and all remaining bytes as the check block.
 */
package com.message.tas.global.DES.data;

import com.message.tas.global.TasData;

public class MessageContentData extends TasData {

    /** 数据长度 */
    public int length = 0;
    /** 命令包数据长度 */
    public byte[] messageLength = null;
    /** 命令数据 */
    public byte[] contentByte = null;
    /** 校验包 */
    public byte[] proofByte = null;

    /**
     * With a prefix of 16 and 28 bytes in total, content gets bytes 4 to 19 and proof gets the
     * last 8. A prefix larger than the data throws during the copy.
     */
    public MessageContentData(byte[] data) {
        length = getLength(data, 0);
        messageLength = new byte[4];
        System.arraycopy(data, 0, messageLength, 0, 4);
        contentByte = new byte[length];
        System.arraycopy(data, 4, contentByte, 0, length);
        proofByte = new byte[data.length - 4 - length];
        System.arraycopy(data, 4 + length, proofByte, 0, proofByte.length);
    }

    private int getLength(byte[] paramArrayOfByte, int paramInt) {
        int i = 0xFF & paramArrayOfByte[(paramInt + 0)];
        i |= (0xFF & paramArrayOfByte[(paramInt + 1)]) << 8;
        i |= (0xFF & paramArrayOfByte[(paramInt + 2)]) << 16;
        i |= (0xFF & paramArrayOfByte[(paramInt + 3)]) << 24;
        return i;
    }

}
