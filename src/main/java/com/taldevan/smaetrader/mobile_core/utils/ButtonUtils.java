/*
 * Installs a touch listener that swallows any press arriving within the interval after the last
 * accepted one, so the button never sees it.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * 按钮防重复点击: 一秒内的再次按下被忽略
 */
public class ButtonUtils {

	private static final long INTERVAL = 1000;

	public static void prepare(Button button) {
		button.setOnTouchListener(new View.OnTouchListener() {
			// Kept per button, because each prepare call makes its own listener; it starts at 0,
			// so the first press always passes.
			private long lastDown;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					long now = System.currentTimeMillis();
					if (now - lastDown < INTERVAL) {
						// Consuming ACTION_DOWN keeps the button from pressing or clicking for
						// this gesture.
						return true;
					}
					lastDown = now;
				}
				return false;
			}
		});
	}
}
