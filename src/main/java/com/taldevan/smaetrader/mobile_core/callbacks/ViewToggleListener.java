/*
 * Callback told which view was toggled and whether it is now on.
 */
package com.taldevan.smaetrader.mobile_core.callbacks;

import android.view.View;

/**
 * 视图开关监听
 */
public interface ViewToggleListener {
	void onToggle(View toggledView, boolean isToggledOn);
}
