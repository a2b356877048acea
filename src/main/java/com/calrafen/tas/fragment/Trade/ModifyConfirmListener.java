package com.calrafen.tas.fragment.Trade;

import android.content.DialogInterface;
import android.view.View;

import com.calrafen.tas.global.RefreshScheduler;

/**
 * Positive button of the "nothing to modify" prompt: it shows the position header again, resets
 * the fragment's session and starts a new refresh scheduler with a delay of 0L.
 */
class ModifyConfirmListener implements DialogInterface.OnClickListener {
	final PositionActionClickListener owner;

	ModifyConfirmListener(PositionActionClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		owner.fragment.headView.setVisibility(View.VISIBLE);
		owner.fragment.resetSession();
		// The new scheduler replaces the reference held in refreshTask.
		owner.fragment.refreshTask = new RefreshScheduler(owner.fragment);
		owner.fragment.refreshTask.startRefresh(0L);
	}
}
