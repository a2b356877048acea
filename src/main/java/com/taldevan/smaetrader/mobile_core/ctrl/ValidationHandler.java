/*
 * Checks a text snapshot sent in msg.obj and, when needed, writes a corrected text back into the
 * TaldeVanEditText, moving the cursor to the end.
 */
package com.taldevan.smaetrader.mobile_core.ctrl;

import android.os.Handler;
import android.os.Message;

/**
 * TaldeVanEditText 输入校验: 非法输入(what 1)或小数位超出时恢复为上一次的文本,
 * 合法输入去掉多余的前导 0
 */
class ValidationHandler extends Handler {

	final TaldeVanEditText editText;

	ValidationHandler(TaldeVanEditText editText) {
		this.editText = editText;
	}

	@Override
	public void handleMessage(Message msg) {
		String text = String.valueOf(msg.obj);
		String current = editText.getText().toString();
		if (!current.equals(text)) {
			// 已有更新的输入, 以新的消息为准
			return;
		}
		String restored = null;
		int dot = text.indexOf('.');
		if (msg.what == 1) {
			restored = editText.previousText;
		} else if (dot > -1 && text.length() - dot - 1 > editText.decimalNum) {
			// Reached when there are too many digits after the dot: with decimalNum 2, "1.234" has
			// 3, so the previous text comes back.
			restored = editText.previousText;
		} else if (text.matches("0+[1-9].*")) {
			// Reached for text such as "007"; "0", "0.5" and "00.5" do not match.
			restored = editText.stripLeadingZeros(text);
		}
		if (restored != null && !restored.equals(current)) {
			editText.setText(restored);
			editText.setSelection(restored.length());
		}
	}
}
