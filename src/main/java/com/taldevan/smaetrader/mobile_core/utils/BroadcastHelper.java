/*
 * Copies a Bundle's entries into an Intent that carries the given action, then broadcasts it
 * through the caller's Context with no component or package set.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BroadcastHelper {

	/**
	 * 发送广播
	 * 
	 * @param action
	 * @param bundle
	 */
	public static void sendBroadcast(Context context, String action, Bundle bundle) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}
}
