/*
 * Stores the code of the checked validity radio button in the owner's validTime: day gives "0",
 * week "1" and always "3". Any other id leaves validTime unchanged.
 */
package com.calrafen.tas.trade.control;

import android.widget.RadioGroup;

import com.calrafen.tas.R;

// Leaf listener wired to validity radio buttons (by-day / week / always).
class ValidityRadioListener implements RadioGroup.OnCheckedChangeListener {
	final OpenOrderController owner;

	ValidityRadioListener(OpenOrderController owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tas_rb_day:
			owner.validTime = "0";
			break;
		case R.id.tas_rb_week:
			owner.validTime = "1";
			break;
		case R.id.tas_rb_always:
			owner.validTime = "3";
			break;
		}
	}
}
