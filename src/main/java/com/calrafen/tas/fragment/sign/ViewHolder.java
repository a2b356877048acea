/*
 * Caches a row's four TextViews as the row's tag, so the lookups run only when the row is
 * inflated.
 */
package com.calrafen.tas.fragment.sign;

import android.widget.TextView;

class ViewHolder {

    final SignInfoAdapter adapter;

    ViewHolder(SignInfoAdapter signinfoadapter) {
        super();
        adapter=signinfoadapter;
    }
    TextView bankNameView;
    TextView openBankView;
    TextView nameView;
    TextView passwordView;
}
