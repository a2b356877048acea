/*
 * Empty OK-button handler for PromptDialog; the alert closes on the click, and nothing else
 * happens.
 */
package com.calrafen.tas.view;

import android.content.DialogInterface;

class PromptDismissListener implements DialogInterface.OnClickListener {
	final PromptDialog prompt;

	PromptDismissListener(PromptDialog prompt) {
		this.prompt = prompt;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
