/*
 * Replaces the activity's progress dialog with a new spinner that neither a back press nor an
 * outside touch can close, showing the given message.
 */
package com.calrafen.tas.view;

import android.app.ProgressDialog;

class ShowProgressTask implements Runnable
{
	final BaseActivity baseActivity;
	final CharSequence message;
	ShowProgressTask(BaseActivity baseActivity,CharSequence message){
		this.baseActivity=baseActivity;
		this.message=message;
	}
	@Override
	public void run(){
		if (baseActivity.progressDialog != null && baseActivity.progressDialog.isShowing())// 如果正在显示
		{
			// Only a dialog that is showing gets dismissed; one that exists but is hidden is
			// simply replaced in the field.
			baseActivity.dismissProgress();
		}
		// The new dialog is stored in the shared field, so later dismissProgress calls act on this
		// one.
		baseActivity.progressDialog = new ProgressDialog(baseActivity);// 初始化对话框
		baseActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置样式为圆形
		baseActivity.progressDialog.setCanceledOnTouchOutside(false);// 点击外部时不能取消
		baseActivity.progressDialog.setCancelable(false);// 不能取消
		baseActivity.progressDialog.setMessage(message);// 设置要显示的内容
		baseActivity.progressDialog.show();// 显示
	}
}
