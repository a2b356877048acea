/*
 * Builds and shows a one-button prompt dialog on the held context; the resource-id overload
 * resolves its string first and then delegates to the string version.
 */
package com.calrafen.tas.view;

import android.app.AlertDialog;
import android.content.Context;

import com.calrafen.tas.R;

public class AlertHelper
{
	private Context context;
	public AlertHelper(Context context){
		this.context = context;
	}
	public void showMessage(int resId){
		showMessage(context.getString(resId));
	}
	public void showMessage(String message){
		AlertDialog.Builder builder=new AlertDialog.Builder(context)
									   .setTitle(R.string.prompt_str)//标题
									   .setMessage(message)
									   .setPositiveButton(R.string.OK,new AlertDismissListener(this));// 设置确定按钮
		AlertDialog alertDialog =builder.create();
		// Every call builds and shows a fresh dialog; nothing here tracks or closes an earlier
		// one.
		alertDialog.show();
	}
}
