/*
 * Boolean Preference. A click goes through changeChecked, which lets the change listener veto the
 * change before setChecked stores, persists and broadcasts the new value. A separate summary is
 * kept for each state, and syncSummaryView picks the one that matches the current state.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 两态(开/关)设置项: 状态保存为 boolean, 摘要随状态切换
 */
public class TwoStatePreference extends Preference {
	boolean checked;
	private CharSequence checkedSummary;
	private CharSequence uncheckedSummary;
	private boolean disableDependentsState;

	public TwoStatePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onClick() {
		super.onClick();
		// super.onClick runs first; then the state flips, subject to the listener check.
		changeChecked(!checked);
	}

	/** 经 OnPreferenceChangeListener 同意后改变状态 */
	boolean changeChecked(boolean newValue) {
		// A false return from the OnPreferenceChangeListener vetoes the change and reports that to
		// the caller.
		if (!callChangeListener(newValue)) {
			return false;
		}
		setChecked(newValue);
		return true;
	}

	public void setChecked(boolean checked) {
		// Setting the same value does nothing: no value is persisted and neither dependents nor
		// views are notified.
		if (this.checked != checked) {
			this.checked = checked;
			persistBoolean(checked);
			notifyDependencyChange(shouldDisableDependents());
			notifyChanged();
		}
	}

	public boolean isChecked() {
		return checked;
	}

	@Override
	public boolean shouldDisableDependents() {
		// Example: with disableDependentsState false, dependents are disabled while the preference
		// is unchecked.
		return (disableDependentsState ? checked : !checked) || super.shouldDisableDependents();
	}

	public void setCheckedSummary(CharSequence summary) {
		checkedSummary = summary;
		// Redraws only when the changed summary is the one currently visible.
		if (checked) {
			notifyChanged();
		}
	}

	public void setUncheckedSummary(CharSequence summary) {
		uncheckedSummary = summary;
		if (!checked) {
			notifyChanged();
		}
	}

	public void setDisableDependentsState(boolean disableDependentsState) {
		this.disableDependentsState = disableDependentsState;
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getBoolean(index, false);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// When restoring, the stored boolean is read, with the current state as the fallback;
		// otherwise the XML default from onGetDefaultValue is applied.
		setChecked(restoreValue ? getPersistedBoolean(checked) : (Boolean) defaultValue);
	}

	/** 按当前状态把摘要写入 android.R.id.summary */
	void syncSummaryView(View view) {
		TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
		if (summaryView == null) {
			return;
		}
		// Falls back to the plain summary when the text for the current state is null.
		CharSequence summary = checked && checkedSummary != null ? checkedSummary
				: !checked && uncheckedSummary != null ? uncheckedSummary : getSummary();
		summaryView.setText(summary);
		// An empty summary hides the view, so no blank line is left.
		summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
	}
}
