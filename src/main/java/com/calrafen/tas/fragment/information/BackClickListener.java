package com.calrafen.tas.fragment.information;

import android.content.Intent;
import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.view.FinanceActivity;
import com.calrafen.tas.view.MainFragmentActivity;

class BackClickListener implements View.OnClickListener {

	BackClickListener(InformationFragmentMain containerFragment) {
		this.fragment = containerFragment;
	}
	
	final InformationFragmentMain fragment;
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tas_back_settings:
			// popBackStack() runs later, so the count read after it is still the one before the
			// pop: one entry (the list alone) hands control to the activity's handleBack. A
			// missing manager or an empty stack does the same.
			if (fragment.fragmentManager != null && fragment.fragmentManager.getBackStackEntryCount() > 0) {
				fragment.fragmentManager.popBackStack();
				if(fragment.fragmentManager.getBackStackEntryCount() == 1){
				((MainFragmentActivity) fragment.getActivity()).handleBack();
				}
			}else{
				((MainFragmentActivity) fragment.getActivity()).handleBack();
			}
			break;
		case R.id.tas_finance:
			fragment.startActivity(new Intent(fragment.getActivity(), FinanceActivity.class));
			break;
		default:
			break;
		}
	}
}
