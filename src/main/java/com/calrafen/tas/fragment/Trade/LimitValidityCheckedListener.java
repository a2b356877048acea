/*
 * Maps the checked validity radio button to the fragment's validityTime code, which keeps its
 * earlier value until one of the three known buttons is checked.
 */
package com.calrafen.tas.fragment.Trade;

import android.widget.RadioGroup;

import com.calrafen.tas.R;

class LimitValidityCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final LimitClosedFragment fragment;

    LimitValidityCheckedListener(LimitClosedFragment limitClosedFragment) {
        this.fragment = limitClosedFragment;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // always sets 3, day sets 0 and week sets 1; any other id leaves validityTime
            // unchanged.
            case R.id.tas_rb_always:
                this.fragment.validityTime = 3;
                break;
            case R.id.tas_rb_day:
                this.fragment.validityTime = 0;
                break;
            case R.id.tas_rb_week:
                this.fragment.validityTime = 1;
                break;
            default:
                break;
        }
    }
}
