/*
 * Reacts to a bank row's radio button being checked: it records the row index as the fragment's
 * selection, opens that account and rebinds the adapter so the other rows uncheck. Unchecking a
 * button does nothing.
 */
package com.calrafen.tas.fragment.sign.signApply;

import android.widget.CompoundButton;

class BankItemCheckListener
                implements CompoundButton.OnCheckedChangeListener {

    final int position;
    final BankListAdapter adapter;
    BankItemCheckListener(BankListAdapter adapter,int position) {
        this.adapter=adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked == true) {
            adapter.fragment.position = position;
            adapter.fragment.openSelectedAccount(position);
            adapter.notifyDataSetChanged();
        }
    }
}
