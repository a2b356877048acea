/*
 * Caches the three text views of an item_finan_type row so FinanceByTypeAdapter can rebind a
 * recycled row without searching its view tree.
 */
package com.calrafen.tas.fragment;

import android.widget.TextView;

class FinanceByTypeViewHolder {

    public TextView time;
    public TextView area;
    public TextView event;

    final FinanceFragment fragment;

    FinanceByTypeViewHolder(FinanceFragment fragment) {
        this.fragment = fragment;
    }

}
