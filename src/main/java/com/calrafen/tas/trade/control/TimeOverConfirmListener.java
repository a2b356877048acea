/*
 * OK handler of the old-quote dialog: it calls submitOpen on the click listener's panel controller
 * even though the quote is old.
 */
package com.calrafen.tas.trade.control;

import android.content.DialogInterface;

class TimeOverConfirmListener implements DialogInterface.OnClickListener {
    final ButtonClickListener owner;

    TimeOverConfirmListener(ButtonClickListener owner) {
        this.owner = owner;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.submitOpen();
	}
}
