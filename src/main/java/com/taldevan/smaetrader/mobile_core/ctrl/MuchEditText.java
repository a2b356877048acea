/*
 * Numeric text field that checks its content when back is pressed while the input method is
 * active. validate runs its checks in order and stops at the first that matches. Out-of-range
 * input is replaced with a default text, and trailing dots and leading zeros are tidied.
 * setValidText writes the result, moves the cursor to the end and records it as lastText.
 */
package com.taldevan.smaetrader.mobile_core.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.taldevan.smaetrader.mobile_core.callbacks.Action;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

public class MuchEditText extends EditText {
	Context context = null;

	private String lastText = "";

	private String defaultText = "";
	/**
	 * -1 means no upper limit; validate skips the max check for it.
	 */
	private double maxValue = -1;
	private double minValue = 0;
	private double increment = 0;

	private DateUtils parser = new DateUtils();

	private Action invalidInputHandler = null;

	public MuchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor keeps the context, so a field built with the three-argument
		// constructor never validates on back.
		this.context = context;
	}

	public MuchEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setValidText(String s) {
		this.setText(s);
		this.setSelection(s.length());
		lastText = this.getText().toString();
	}

	public boolean validate() {
		boolean flag = false;
		String s = this.getText().toString();
		double input = DateUtils.parseDoubleSafe(s);
		// Zero or negative input goes to the handler when one is set, leaving the text as is and
		// returning false; otherwise the default text is restored.
		if (input <= 0) {
			flag = false;
			if (invalidInputHandler != null) {
				invalidInputHandler.execute();
			} else {
				this.setValidText(defaultText);
				flag = true;
			}
		} else if (input > maxValue && maxValue != -1) { // 超过上限
			this.setValidText(defaultText);
			flag = true;
		} else if (input < minValue) {
			this.setValidText(defaultText);
			flag = true;
		} else if (input < increment) {
			this.setValidText(defaultText);
			flag = true;
		} else if (s.length() > 0 && s.charAt(s.length() - 1) == '.') {
			lastText = s.substring(0, s.length() - 1);
			this.setValidText(lastText);
			flag = true;
		}else if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
			while(s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.'){
				s = s.substring(1, s.length());
			}
			lastText = s;
			this.setValidText(lastText);
			flag = true;
		} else {
			// Above 1, the offset from minValue must be a whole multiple of the increment. With
			// minValue 100 and increment 100, 250 gives an offset of 150 and a remainder of 50, so
			// the default is restored.
			if (increment > 1 && input > 1 && input > minValue && ((int) (input - minValue) % ((int) increment)) != 0) {
				this.setValidText(defaultText);
			}
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (context != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			int keyCode = event.getKeyCode();
			// Back while the input method is active is treated as the end of an edit.
			if (imm.isActive() && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
				validate();
			}
		}
		return super.dispatchKeyEventPreIme(event);
	}

	public String getLastText() {
		return lastText;
	}

	public void setInvalidInputHandler(Action invalidInputHandler) {
		this.invalidInputHandler = invalidInputHandler;
	}

	public void setLastText(String lastText) {
		this.lastText = lastText;
	}
}
