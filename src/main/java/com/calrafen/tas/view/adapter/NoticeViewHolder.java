/*
 * Keeps a notice row's title and time views and the adapter that created it.
 */
package com.calrafen.tas.view.adapter;

import android.widget.TextView;

class NoticeViewHolder {
    final NoticeAdapter owner;
    TextView title;
    TextView time;

    NoticeViewHolder(NoticeAdapter owner) {
        this.owner = owner;
    }
}
