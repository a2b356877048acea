/*
 * Holds one AlertDialog per helper. Each show dismisses the previous dialog before building a new
 * one, and dismiss and isShowing work on that single reference.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框: 同一时间只显示一个, 新提示替换旧提示
 */
public class DialogHelper {

	private AlertDialog dialog;

	public void show(Context context, int titleId, String message, int buttonId,
			DialogInterface.OnClickListener listener) {
		dismiss();
		// The dialog is not cancelable, so the back key and outside taps leave it open. Only its
		// single button closes it, and with a null listener that button just dismisses it.
		dialog = new AlertDialog.Builder(context).setTitle(titleId).setMessage(message)
				.setCancelable(false).setPositiveButton(buttonId, listener).create();
		dialog.show();
	}

	public void show(Context context, int titleId, String message, int buttonId) {
		show(context, titleId, message, buttonId, null);
	}

	public void show(Context context, int titleId, int messageId, int buttonId) {
		show(context, titleId, context.getString(messageId), buttonId, null);
	}

	public void showAlert(Context context, int titleId, String message, int buttonId) {
		show(context, titleId, message, buttonId, null);
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The reference is cleared even if the dialog had already closed, so isShowing turns
		// false.
		dialog = null;
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}
}
