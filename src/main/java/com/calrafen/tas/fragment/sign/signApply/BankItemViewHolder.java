/*
 * Caches one bank row's radio button and name view so that getView can skip findViewById when a
 * row is recycled.
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.widget.RadioButton;
import android.widget.TextView;

class BankItemViewHolder {

    RadioButton radioButton;
    TextView nameView;
    final BankListAdapter adapter;
    BankItemViewHolder(BankListAdapter adapter) {
        this.adapter=adapter;
    }
}
