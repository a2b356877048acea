/*
 * TextView whose color follows a trend sign. Three setters derive that sign from the text itself,
 * from a percentage, or from a comparison with the previous value. refreshColor then maps the sign
 * and changeTag to red, green or the layout's original colors.
 */
package com.taldevan.smaetrader.mobile_core.ctrl.textView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

/**
 * 按涨跌着色的文本框.<br>
 * changeTag 0: 涨红跌绿; 1: 涨绿跌红. 无涨跌时用布局中的原色.
 */
public class ColorTextView extends TextView {

	private static final int RED = 0xFFE51519;
	private static final int GREEN = 0xFF009900;

	private int changeTag = 0;
	/** 1 涨, -1 跌, 0 平 */
	private int trend = 0;
	private String lastValue;
	private ColorStateList normalColors;

	public ColorTextView(Context context) {
		this(context, null);
	}

	public ColorTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public ColorTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Captured after the super constructor has applied the XML attributes, so it keeps the
		// layout color even after red or green has been set.
		normalColors = getTextColors();
	}

	public void setChangeTag(int changeTag) {
		this.changeTag = changeTag;
		refreshColor();
	}

	/** 金额: 正数为涨色, 负数为跌色 */
	public void setTextWithPlusMinus(String text) {
		setText(text);
		trend = sign(text);
		refreshColor();
	}

	/** 百分比文本("x%"): 按数值正负着色 */
	public void setTextPerString(String text) {
		setText(text);
		// For example, "+1.5%" becomes "+1.5", which gives a trend of 1.
		trend = sign(text == null ? null : text.replace("%", ""));
		refreshColor();
	}

	/** 行情值: 与上一次的值比较, 升为涨色, 降为跌色 */
	public void setTextWithString(String text) {
		// If either value is not numeric, the earlier trend is kept; the first call only records
		// lastValue.
		if (lastValue != null && DateUtils.isNumber(lastValue) && DateUtils.isNumber(text)) {
			// Example: last "10.5" and new "10.2" give -1, which shows green while changeTag is 0.
			trend = Double.compare(DateUtils.parseDouble(text), DateUtils.parseDouble(lastValue));
		}
		lastValue = text;
		setText(text);
		refreshColor();
	}

	public void refreshColor() {
		if (trend == 0) {
			setTextColor(normalColors);
		} else {
			// Any changeTag other than 1 behaves as 0.
			boolean redUp = changeTag != 1;
			// Example: changeTag 1 with trend 1 compares true == false, so the text turns GREEN.
			setTextColor((trend > 0) == redUp ? RED : GREEN);
		}
	}

	private static int sign(String text) {
		if (text == null) {
			return 0;
		}
		// Non-numeric text parses to 0, so its trend is 0 and the original color comes back.
		return (int) Math.signum(DateUtils.parseDouble(text.trim()));
	}
}
