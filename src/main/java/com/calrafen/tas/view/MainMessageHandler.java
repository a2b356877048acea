/*
 * Drives the main screen's session flow by message code: 0 clears caches and user data and returns
 * to the menu, 1 refreshes the user name and starts the flipper, 2 logs out and opens login, 3 and
 * 7 show text from the message bundle, 5 offers a retry, 6 waits and then logs out, and 4 shows a
 * connection error. Every code from 2 through 7 first closes progressDialog2 and its timers if the
 * dialog is showing.
 */
package com.calrafen.tas.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;

class MainMessageHandler extends Handler
{
	final MainFragmentActivity mainFragmentActivity;
	MainMessageHandler(MainFragmentActivity mainFragmentActivity){
		this.mainFragmentActivity=mainFragmentActivity;
	}
	public void handleMessage(Message msg){
		switch(msg.what){
			case 0:// 延迟恢复
				// Caches and the user id are cleared and the trade service stopped before the
				// state change to 0 and the screen updates.
				GlobalApplication.getInstance().clearAllCaches();
				GlobalApplication.getInstance().setUserId("");// 清空数据
				GlobalApplication.getInstance().stopTradeService();// 关闭服务
				GlobalApplication.getInstance().onStateChanged(0);
				mainFragmentActivity.updateUserName();
				mainFragmentActivity.stopFlipper();
				mainFragmentActivity.popToMenu();
				break;
			case 1:
				mainFragmentActivity.updateUserName();
				mainFragmentActivity.startFlipper();
				break;
			case 2:
				// The controller is reset before the dialog closes, the logout notice is sent and
				// the login screen opens.
				mainFragmentActivity.businessControl.getController().reset();
				if(mainFragmentActivity.progressDialog2!=null&&mainFragmentActivity.progressDialog2.isShowing()){// 隐藏对话框
					mainFragmentActivity.progressDialog2.dismiss();
					// Timers are dismissed only together with a dialog that is showing; if the
					// dialog is missing or hidden, they are left alone.
					mainFragmentActivity.dismissTimers();
				}
				mainFragmentActivity.notifyLogout();// 退出通知
				mainFragmentActivity.openLogin();
				break;
			case 3:// 退出对话框
				// getData always returns a Bundle, so this check passes; if the "unsuccess" key is
				// missing, the dialog message is null.
				if(msg.getData()!=null){
					String content = msg.getData().getString("unsuccess");// 取出数据
					if(mainFragmentActivity.progressDialog2!=null&&mainFragmentActivity.progressDialog2.isShowing()){// 隐藏对话框
						mainFragmentActivity.progressDialog2.dismiss();
						mainFragmentActivity.dismissTimers();
					}
					AlertDialog.Builder builder=new AlertDialog.Builder(mainFragmentActivity)
												   .setTitle(R.string.tas_tips)
												   .setMessage(content)
												   .setNegativeButton(R.string.exit,new ExitConfirmListener(this));
					AlertDialog alertDialog =builder.create();
					// The dialog is not cancelable, so the exit button is the only way to leave
					// it.
					alertDialog.setCancelable(false);
					alertDialog.show();
				}
				break;
			case 5:// 业务提示对话框
				if(mainFragmentActivity.progressDialog2!=null&&mainFragmentActivity.progressDialog2.isShowing()){
					mainFragmentActivity.progressDialog2.dismiss();
					mainFragmentActivity.dismissTimers();
				}
				// Cancel only closes the dialog; OK shows the progress dialog and starts the
				// identification check again.
				AlertDialog.Builder builder=new AlertDialog.Builder(mainFragmentActivity)
											   .setTitle(R.string.tas_tips)
											   .setMessage(R.string.tas_business_message)
											   .setNegativeButton(R.string.cancel,new CancelClickListener(this))//取消按钮
											   .setPositiveButton(R.string.OK,new RetryConfirmListener(this));// 设置确定按钮;
				AlertDialog alertDialog =builder.create();
				alertDialog.setCancelable(false);
				alertDialog.show();
				break;
			case 6:// 退出等待
				// Updates the message only when progressDialog2 exists.
				if(mainFragmentActivity.progressDialog2!=null){
					mainFragmentActivity.progressDialog2.setMessage(mainFragmentActivity.getString(R.string.tas_waiting));
				}
				try{
					// Blocks this handler's thread for one second between updating the message and
					// closing the dialog; an interrupt only prints the trace and lets the code go
					// on.
					Thread.sleep(1000);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
				if(mainFragmentActivity.progressDialog2!=null&&mainFragmentActivity.progressDialog2.isShowing()){// 隐藏对话框
					mainFragmentActivity.progressDialog2.dismiss();
					mainFragmentActivity.dismissTimers();
				}
				// Unlike case 2, no controller reset follows and no login screen opens.
				mainFragmentActivity.notifyLogout();// 退出
				break;
			// Case 4 comes after 6 here, which has no effect on which case matches.
			case 4:
				if(mainFragmentActivity.progressDialog2!=null&&mainFragmentActivity.progressDialog2.isShowing()){// 隐藏对话框
					mainFragmentActivity.progressDialog2.dismiss();
					mainFragmentActivity.dismissTimers();
				}
				Toast.makeText(mainFragmentActivity, R.string.tas_link_error, Toast.LENGTH_SHORT).show();// 连接错误
				break;
			case 7:// 提示对话框
				if(msg.getData()!=null){
					String content = msg.getData().getString("unsuccess");// 取出数据
					if(mainFragmentActivity.progressDialog2!=null&&mainFragmentActivity.progressDialog2.isShowing()){// 隐藏对话框
						mainFragmentActivity.progressDialog2.dismiss();
						mainFragmentActivity.dismissTimers();
					}
					// OK resets the session; cancel only closes the dialog.
					AlertDialog alertDialog2=new AlertDialog.Builder(mainFragmentActivity)
															 .setTitle(R.string.tas_tips)
															 .setMessage(content)
															 .setPositiveButton(R.string.OK,new ConfirmClickListener(this))//确定按钮
															 .setNegativeButton(R.string.cancel,new IgnoreClickListener(this))//忽略按钮
															 .create();
					// The dialog is not cancelable, so one of its two buttons must be pressed.
					alertDialog2.setCancelable(false);
					alertDialog2.show();
				}
				break;
			default:break;
		}
		// Every message, matched or not, also reaches the base handler, and unlike the login
		// handler this one does not remove queued duplicates.
		super.handleMessage(msg);
	}
}
