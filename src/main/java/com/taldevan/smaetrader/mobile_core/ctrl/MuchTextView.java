/*
 * TextView that shrinks its font one pixel at a time until the text fits the view width minus
 * padding, never below 10 px. It refits whenever the text or the width changes, each time starting
 * from the original size, so the text can grow back.
 */
package com.taldevan.smaetrader.mobile_core.ctrl;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class MuchTextView extends TextView {
	// 最小字体
	private static float minTextSize = 10;
	// 如果TextView中没有设置TextSize，初始化时指定一个字体大小
	private static float defaultTextSize = 20;
	// 缓存原始字体大小
		private float originalTextSize;
	// 字体能够达到的最地下限
	private float floorTextSize;
	// 画笔
	private Paint paint;

	public MuchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.set(getPaint());
		originalTextSize = getTextSize();
		// A size of 10 px or less is treated as unset and replaced with 20.
		if (originalTextSize <= minTextSize)
			originalTextSize = defaultTextSize;
		floorTextSize = minTextSize;
	}

	// 根据显示区域，重置字体大小
	private void shrinkTextToFit(String content, int parentwidth) {
		if (parentwidth > 0) {
			int textWidth = parentwidth - getPaddingLeft() - getPaddingRight();
			float textSize = originalTextSize;
			paint.setTextSize(textSize);
			// Example: 20 px text measuring 300 px in a 250 px space steps down until it fits, or
			// stops at 10 even if still too wide.
			while ((textSize > floorTextSize) && (paint.measureText(content) > textWidth)) {
					textSize--;
					if (textSize <= floorTextSize) {
						textSize = floorTextSize;
						break;
					}
					paint.setTextSize(textSize);
			}
			setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw)
			shrinkTextToFit(getText().toString(), w);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int count) {
		super.onTextChanged(text, start, before, count);
		shrinkTextToFit(text.toString(), getWidth());
	}
}
