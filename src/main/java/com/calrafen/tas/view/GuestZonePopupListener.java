/*
 * On each click, closes any account popup that is showing and opens a new one anchored just below
 * the guest zone view, as wide as that view.
 */
package com.calrafen.tas.view;

import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.common.AccountChoicePopup;

class GuestZonePopupListener implements View.OnClickListener
{
	final EntranceActivity entranceActivity;
	GuestZonePopupListener(EntranceActivity entranceActivity){
		this.entranceActivity=entranceActivity;
	}
	public void onClick(View v){
		View guestZone = entranceActivity.findViewById(R.id.guestZone1);
		// Dismissing a popup that is still showing keeps a single popup on screen; the field is
		// reassigned right after either way.
		if(entranceActivity.entranceFragment != null && entranceActivity.entranceFragment.isShowing()) {
			entranceActivity.entranceFragment.dismiss();
			entranceActivity.entranceFragment = null;
		}
		entranceActivity.entranceFragment = new AccountChoicePopup("TAS_A_2");
		entranceActivity.entranceFragment.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Uses the width from the last layout pass, which is 0 before the view has first been
		// measured.
		entranceActivity.entranceFragment.setWidth(guestZone.getMeasuredWidth());
		// A popup that has just been built is not showing yet, so this check passes.
		if(!entranceActivity.entranceFragment.isShowing())
			entranceActivity.entranceFragment.showAsDropDown(guestZone, 0, 1);
	}}
