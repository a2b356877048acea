/*
 * Passes the tapped row's displayed text, not the adapter item, to the wait dialog of the static
 * parentActivity, which must be an EntranceActivity because of the cast.
 */
package com.calrafen.tas.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class AddressItemClickListener implements AdapterView.OnItemClickListener
{
	final EntrnceDialogActivity entrnceDialogActivity;
	AddressItemClickListener(EntrnceDialogActivity entrnceDialogActivity){
		this.entrnceDialogActivity=entrnceDialogActivity;
	}
	@Override
	//将点击的地址交给登录页并关闭对话框
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// With no parent activity recorded, a tap does nothing and the dialog stays open.
		if(EntrnceDialogActivity.parentActivity!=null){
			((EntranceActivity) EntrnceDialogActivity.parentActivity).showWaitDialog(((TextView)view).getText().toString());
			entrnceDialogActivity.finish();
		}
	}
}
