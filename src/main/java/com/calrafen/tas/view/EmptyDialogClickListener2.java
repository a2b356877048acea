package com.calrafen.tas.view;

import android.content.DialogInterface;

class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
	final MainFragmentActivity activity;

	EmptyDialogClickListener2(MainFragmentActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
