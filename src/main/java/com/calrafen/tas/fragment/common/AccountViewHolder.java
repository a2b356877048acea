/*
 * Caches one account row's label and delete button so recycled rows skip view lookups.
 */
package com.calrafen.tas.fragment.common;

import android.widget.ImageButton;
import android.widget.TextView;

class AccountViewHolder {

    TextView label;
    ImageButton deleteButton;

    final AccountAdapter adapter;

    AccountViewHolder(AccountAdapter adapter) {
        this.adapter = adapter;
    }
}
