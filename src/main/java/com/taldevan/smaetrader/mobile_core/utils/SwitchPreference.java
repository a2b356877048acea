/*
 * Preference whose bound view holds the Switch widget. onBindView finds the widget by
 * ViewIds.switchWidget and copies the stored checked state and the label texts into it. It then
 * reattaches a listener so the user's toggles reach the preference. The constructor reads the
 * summaries, the switch labels and the dependents flag from the styled attributes.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.taldevan.smaetrader.mobile_core.AttrIds;
import com.taldevan.smaetrader.mobile_core.R;
import com.taldevan.smaetrader.mobile_core.StyleableRes;
import com.taldevan.smaetrader.mobile_core.ViewIds;

public class SwitchPreference extends TwoStatePreference {
	private CharSequence summaryOn;
	private CharSequence summaryOff;
	private final SwitchCheckedChangeListener checkedChangeListener = new SwitchCheckedChangeListener(this);

	public SwitchPreference (Context ctx, AttributeSet attrs) {
		this (ctx, attrs, AttrIds.switchPreferenceStyle);
	}

	public SwitchPreference (Context ctx, AttributeSet attrs, int defStyleAttr) {
		super (ctx, attrs, defStyleAttr);
		TypedArray array = ctx.obtainStyledAttributes (attrs, StyleableRes.SwitchPreference, AttrIds.switchPreferenceStyle, 0);
		setCheckedSummary (array.getString (R.styleable.SwitchPreference_summaryOn));
		setUncheckedSummary (array.getString (R.styleable.SwitchPreference_summaryOff));
		// The switchTextOn and switchTextOff attributes are stored in summaryOn and summaryOff,
		// which onBindView passes to the Switch as its labels.
		setSummaryOn (array.getString (R.styleable.SwitchPreference_switchTextOn));
		setSummaryOff (array.getString (R.styleable.SwitchPreference_switchTextOff));
		setDisableDependentsState (array.getBoolean (R.styleable.SwitchPreference_disableDependentsState, false));
		array.recycle();
	}
	public void setSummaryOn (CharSequence summaryOn) {
		this.summaryOn = summaryOn;
		// The label reaches the widget only through onBindView, so every change is followed by
		// notifyChanged.
		notifyChanged();
	}
	public void setSummaryOff (CharSequence summaryOff) {
		this.summaryOff = summaryOff;
		notifyChanged();
	}
	@Override
	protected void onBindView (View view) {
		super.onBindView (view);
		Switch switchView = (Switch)view.findViewById (ViewIds.switchWidget);
		if (switchView != null) {
			// The listener is detached while the stored state is pushed in, so setChecked does not
			// report it back as a user change.
			switchView.setOnCheckedChangeListener (null);
			switchView.setChecked (checked);
			switchView.setTextOn (summaryOn);
			switchView.setTextOff (summaryOff);
			switchView.setOnCheckedChangeListener (checkedChangeListener);
		}
		syncSummaryView (view);
	}
}
