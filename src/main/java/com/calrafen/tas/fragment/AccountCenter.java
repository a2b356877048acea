/*
 * Shows the logged-in account's login id, customer name and exchange name from GlobalApplication,
 * and logs the user out when a matching bus event arrives. onCreateView inflates the layout and
 * then calls findViews, bindClickListeners and refreshInfo in that order, because the last two use
 * the fields findViews fills. A MessageEvent with id "131296" that arrives while the fragment is
 * visible runs logout. That cancels the countdown timer, clears the user id, reports state 0,
 * sends message 0 to a main-looper handler and simulates a tap on the back button. showProgress
 * and dismissProgress manage a single ProgressDialog field.
 */
package com.calrafen.tas.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.trade.data.event.MessageEvent;

public class AccountCenter extends EvenBusFragment implements MessageEventListener{
	private View rootView;
	// header
	private TextView backButton;
	private TextView titleView;
	private TextView exitTradeButton;
	// content
	private TextView accountView;
	private TextView customerNameView;
	private TextView belongView;
	//ProgressDialog
	private ProgressDialog progressDialog;

	
	/**
	 * One listener instance, built with this fragment, serves all four clickable views, including
	 * the sign and access views found by id in bindClickListeners.
	 */
	View.OnClickListener clickListener = new AccountCenterClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.account_center, container, false);
		
		findViews();
		bindClickListeners();
		refreshInfo();
		return rootView;
	}
	
	private void refreshInfo(){
		titleView.setText(R.string.tas_trade_account);	
		accountView.setText(GlobalApplication.getInstance().getLoginId());
		// getAccountInfo() is dereferenced with no null check, so account info must already be
		// loaded before this fragment's view is created.
		customerNameView.setText(GlobalApplication.getInstance().getAccountInfo().getCustomerName());
		belongView.setText(GlobalApplication.getInstance().getAccountInfo().getExchName());
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(clickListener);
		exitTradeButton.setOnClickListener(clickListener);
		rootView.findViewById(R.id.tas_sign).setOnClickListener(clickListener);
		rootView.findViewById(R.id.tas_access_glod).setOnClickListener(clickListener);
	}

	private void findViews() {
		backButton = (TextView)rootView.findViewById(R.id.tas_back_settings);
		titleView = (TextView)rootView.findViewById(R.id.tas_title);
		exitTradeButton = (TextView)rootView.findViewById(R.id.tas_exit_trade);
		accountView = (TextView)rootView.findViewById(R.id.tas_account);
		customerNameView = (TextView)rootView.findViewById(R.id.tas_account_name);
		belongView = (TextView)rootView.findViewById(R.id.tas_belong);
	}

	/**
	 * The timer is built with a 5000 ms total and a 5000 ms interval, and logout cancels it first
	 * so it stops once the session ends.
	 */
	CountDownTimer countDownTimer = new AccountCenterCountDownTimer(this, 5000L, 5000L);
	/**
	 * Bound to the main looper, so message 0 from logout is handled on the UI thread even if
	 * logout were called from another thread.
	 */
	Handler handler = new AccountCenterExitHandler(this, Looper.getMainLooper());


	final void logout() {
		countDownTimer.cancel();
		
		// The user id is cleared before state 0 is reported, so anything reacting to the state
		// change already sees an empty id.
		GlobalApplication.getInstance().setUserId("");
		GlobalApplication.getInstance().onStateChanged(0);
		
		Message message = Message.obtain();
        message.what = 0;
        handler.sendMessage(message);
        
        // performClick runs the shared clickListener for the back view, so leaving the screen
        // follows the same path as a real tap.
        backButton.performClick();
    }
	
	/**
	   * 隐藏 ProgressDialog
	   */
	  public void dismissProgress() {
		// Needed because the dialog field stays null until showProgress runs at least once.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	  }
	  

	  /**
	   * 显示 ProgressDialog
	   */
	  public void showProgress(String msg) {
		// Any dialog still showing is dismissed before a new one is built, so each call leaves at
		// most one spinner from this fragment on screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		// With both cancel flags off, neither outside touches nor the back key close the spinner;
		// only dismissProgress removes it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(msg);
		progressDialog.show();
	  }
	  
	  @Override
		public void onEventMainThread(MessageEvent event) {
			// Events that arrive while isVisible() is false are ignored.
			if (!isVisible()) {
				return;
			}
			if (event == null)
				return;

			// The constant is on the left, so a null mEventId just fails the match instead of
			// throwing.
			if ("131296".equals(event.mEventId)) {
		        logout();
			}
		}

}
