/*
 * Two-segment toggle built from an inflated layout that holds a left and a right TextView. Both
 * segments send their clicks to this view, which keeps one boolean and mirrors it into the
 * selected state of each segment. setCheck only changes the state, while a click that switches
 * sides also notifies the listener afterwards.
 */
package com.taldevan.smaetrader.mobile_core.ctrl.switchButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.DrawableIds;
import com.taldevan.smaetrader.mobile_core.LayoutIds;
import com.taldevan.smaetrader.mobile_core.ViewIds;
import com.taldevan.smaetrader.mobile_core.callbacks.ViewToggleListener;

/**
 * 左右两段的切换按钮: 选中右边为 checked.<br>
 * 用户点击时通知 {@link ViewToggleListener}, setCheck 不通知.
 */
public class SwitchButton extends LinearLayout implements View.OnClickListener {

	/** 按钮文字颜色(随主题设置) */
	public static int textColor = 0xFFFFFFFF;

	private TextView leftButton;
	private TextView rightButton;
	private boolean checked;
	private ViewToggleListener listener;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot is true, so the layout's children become children of this LinearLayout and
		// the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(LayoutIds.switch_button, this, true);
		leftButton = (TextView) findViewById(ViewIds.btn_left);
		rightButton = (TextView) findViewById(ViewIds.btn_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		leftButton.setBackgroundResource(DrawableIds.left_tab_bg);
		rightButton.setBackgroundResource(DrawableIds.right_tab_bg);
		// checked starts false, so the left segment begins selected.
		refresh();
	}

	/** 两个按钮的文字资源: {左, 右} */
	public void setButtonsText(int[] textIds) {
		// The array needs at least two entries, or this throws ArrayIndexOutOfBoundsException.
		leftButton.setText(textIds[0]);
		rightButton.setText(textIds[1]);
	}

	public void setCheck(boolean checked) {
		this.checked = checked;
		refresh();
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isCheck() {
		return isChecked();
	}

	public boolean isToggled() {
		return isChecked();
	}

	public void setOnItemChangeListener(ViewToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the right segment counts as the left side, which is false.
		boolean newState = v == rightButton;
		// Tapping the side that is already selected changes nothing and fires no callback.
		if (newState == checked) {
			return;
		}
		// The state is updated before the callback, so the listener already sees the new isChecked
		// value.
		setCheck(newState);
		if (listener != null) {
			listener.onToggle(this, checked);
		}
	}

	private void refresh() {
		leftButton.setSelected(!checked);
		rightButton.setSelected(checked);
		// textColor is static and is read here, so a new value reaches a button only at its next
		// refresh.
		leftButton.setTextColor(textColor);
		rightButton.setTextColor(textColor);
	}
}
