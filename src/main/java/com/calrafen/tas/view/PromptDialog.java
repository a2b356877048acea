/*
 * Builds and shows an alert with the prompt title, the login message text and an OK button. The
 * button's listener does nothing, so a click only closes the alert.
 */
package com.calrafen.tas.view;

import android.app.AlertDialog;
import android.content.Context;

import com.calrafen.tas.R;

/**
 * 登录界面弹出提示框
 */
public  class PromptDialog{

	private Context context;
	public PromptDialog(Context context){
		this.context = context;
	}

	public void showPrompt(){
		new AlertDialog.Builder(context).setTitle(R.string.prompt_str)
		.setMessage(R.string.tas_menssage_show)
		.setPositiveButton(R.string.OK, new PromptDismissListener(this))
		.create().show();
	}
	
	
}
