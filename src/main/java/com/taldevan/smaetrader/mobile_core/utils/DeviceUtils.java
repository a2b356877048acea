/*
 * Builds an ID by hashing the hardware Build fields and the fingerprint into the two halves of a
 * UUID.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import java.util.UUID;

import android.os.Build;

/**
 * 设备标识: 由硬件信息生成, 同一设备上保持不变
 */
public class DeviceUtils {

	public static String getDeviceId() {
		String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
				+ Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
		return new UUID(hardware.hashCode(), ("" + Build.FINGERPRINT).hashCode()).toString();
	}
}
