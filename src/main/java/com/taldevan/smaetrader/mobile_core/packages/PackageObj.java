/*
 * Holds the fields of one protocol frame, as filled in by PackageBuilder.parsePackage, and carries
 * it across Android Parcels. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, with matching write and read calls. Short fields travel as ints and are
 * narrowed back to short on reading. The header and end defaults equal the constants
 * PackageBuilder sets.
 */
package com.taldevan.smaetrader.mobile_core.packages;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageObj implements Parcelable {
	private byte header = -1;
	private int packageLength;            //消息包总长度，4字节
	private short messageID;                //消息编号 , 2字节
	private int token;                    //监控令牌 , 4字节
	private int sessionID;                //用户会话编号,  4字节
	private byte messageParam;            //数据包控制参数,  1字节
	private short messageSerial;        //消息流水号,  2字节
	private byte mainClassNumber;        //, 1字节
	private short subClassNumber;        //，2字节
	private byte returnCode;            // 1字节
	private byte[] content;            //内容
	private short crc = 0;            //校验，2字节   未实现
	private byte end = -18;            //包尾，1字节

	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel; it is a raw
	 * Creator whose methods return Object.
	 */
	public static final Creator CREATOR = new PackageObjCreator();

	public PackageObj() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; any change to one method must
	 * be mirrored in the other.
	 */
	PackageObj(Parcel src) {
		header = src.readByte();
		packageLength = src.readInt();
		messageID = (short) src.readInt();
		token = src.readInt();
		sessionID = src.readInt();
		messageParam = src.readByte();
		messageSerial = (short) src.readInt();
		mainClassNumber = src.readByte();
		subClassNumber = (short) src.readInt();
		returnCode = src.readByte();
		// The length written ahead of the array sizes this buffer; readByteArray fails unless it
		// matches the array's own stored length.
		int len = src.readInt();
		content = new byte[len];
		src.readByteArray(content);
		crc = (short) src.readInt();
		end = src.readByte();
	}

	@Override
	public int describeContents() {
		// No file descriptors or other special objects are carried.
		return 0;
	}

	public byte[] getContent() {
		return content;
	}

	public short getCrc() {
		return crc;
	}

	public byte getEnd() {
		return end;
	}

	public byte getHeader() {
		return header;
	}

	public byte getMainClassNumber() {
		return mainClassNumber;
	}

	public short getMessageID() {
		return messageID;
	}

	public byte getMessageParam() {
		return messageParam;
	}

	public short getMessageSerial() {
		return messageSerial;
	}

	public int getPackageLength() {
		return packageLength;
	}

	public byte getReturnCode() {
		return returnCode;
	}

	public int getSessionID() {
		return sessionID;
	}

	public short getSubClassNumber() {
		return subClassNumber;
	}

	public int getToken() {
		return token;
	}

	/**
	 * Stores the caller's array itself, not a copy, and getContent returns that same array, so
	 * later changes to it show through.
	 */
	public void setContent(byte[] content) {
		this.content = content;
	}

	public void setCrc(short crc) {
		this.crc = crc;
	}

	public void setEnd(byte end) {
		this.end = end;
	}

	public void setHeader(byte header) {
		this.header = header;
	}

	public void setMainClassNumber(byte mainClassNumber) {
		this.mainClassNumber = mainClassNumber;
	}

	public void setMessageID(short messageID) {
		this.messageID = messageID;
	}

	public void setMessageParam(byte messageParam) {
		this.messageParam = messageParam;
	}

	public void setMessageSerial(short messageSerial) {
		this.messageSerial = messageSerial;
	}

	public void setPackageLength(int packageLength) {
		this.packageLength = packageLength;
	}

	public void setReturnCode(byte returnCode) {
		this.returnCode = returnCode;
	}

	public void setSessionID(int sessionID) {
		this.sessionID = sessionID;
	}

	public void setSubClassNumber(short subClassNumber) {
		this.subClassNumber = subClassNumber;
	}

	public void setToken(int token) {
		this.token = token;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(header);
		dest.writeInt(packageLength);
		dest.writeInt(messageID);
		dest.writeInt(token);
		dest.writeInt(sessionID);
		dest.writeByte(messageParam);
		dest.writeInt(messageSerial);
		dest.writeByte(mainClassNumber);
		dest.writeInt(subClassNumber);
		dest.writeByte(returnCode);
		// A null content is written as a one-element array holding 0, so after a Parcel round trip
		// the content is that array rather than null.
		if (content == null) {
			dest.writeInt(1);
			byte[] val = {0};
			dest.writeByteArray(val);
		} else {
			dest.writeInt(content.length);
			dest.writeByteArray(content);
		}
		dest.writeInt(crc);
		dest.writeByte(end);
	}
}
