/*
 * Dialog button handler for ChartRightFragment whose onClick does nothing, so a click changes no
 * state.
 */
package com.calrafen.tas.fragment.chart;

import android.content.DialogInterface;

class RightNoOpDialogListener implements DialogInterface.OnClickListener {
    RightNoOpDialogListener(ChartRightFragment rightFragment) {
        this.rightFragment = rightFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

    final ChartRightFragment rightFragment;
}
