/*
 * Starts a login attempt only for editor action id 2 and ignores all other ids.
 */
package com.calrafen.tas.view;

import android.view.KeyEvent;
import android.widget.TextView;

//输入法按钮监听
class EntranceEditorActionListener implements TextView.OnEditorActionListener
{
	final EntranceActivity entranceActivity;
	EntranceEditorActionListener(EntranceActivity entranceActivity){
		this.entranceActivity=entranceActivity;
	}
	@Override
	public boolean onEditorAction(TextView exampleView, int id, KeyEvent event){
		switch(id){
			case 2:entranceActivity.attemptLogin();//输入法的前往键
				break;
			default:
				break;
		}
		// Returning false in every case leaves the event unconsumed, so the editor's default
		// handling still runs.
		return false;
	}
}
