/*
 * Holds one list row's button and text views for CheckAccessAdapter. The adapter fills the fields
 * once when it inflates a row and reads them back from the row's tag when the row is reused.
 */
package com.calrafen.tas.fragment.accessGlod;

import android.widget.Button;
import android.widget.TextView;

/**
 * CheckAccessFragment 中列表从布局关联的各个 TextView 和按钮。
 */
class CheckAccessViewHolder
{

    Button actionButton;

    TextView serialText;

    TextView bankText;

    TextView feeText;

    TextView dateText;

    TextView typeText;

    TextView stateText;

    final CheckAccessAdapter adapter;

    CheckAccessViewHolder(CheckAccessAdapter adapter) {
        
        super();
        
        this.adapter = adapter;
    }
}
