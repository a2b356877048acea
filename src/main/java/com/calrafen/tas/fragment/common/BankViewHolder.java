/*
 * Caches a bank row's label so recycled rows skip findViewById.
 */
package com.calrafen.tas.fragment.common;

import android.widget.TextView;

class BankViewHolder{

    TextView label;

    final BankAdapter adapter;

    BankViewHolder(BankAdapter adapter) {
        this.adapter = adapter;
    }
}
