/*
 * Handles the login form. It checks that account and password are filled in, stores them in the
 * global application and starts the login service through the fragment while a loading progress
 * shows. onLoginClick sets the credentials that doLogin uses, so calling doLogin alone sends
 * whatever was set before.
 */
package com.calrafen.tas.trade.control;

import android.os.Bundle;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.LoginAccountFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.get.GetLoginData;
import com.calrafen.tas.trade.order.TraderMode;
import com.calrafen.tas.view.MainFragmentActivity;

public class LoginController {

	public LoginAccountFragment fragment = null;

	private int retryCount = 0;
	private String loginCode ;
	private String password ;
	private GetLoginData loginData = new GetLoginData();

	public LoginController(LoginAccountFragment fragment) {
		setFragment(fragment);
	}

	/**
	 * The account field is checked first, so with both fields empty only the account alert shows.
	 */
	public void onLoginClick() {
		if (fragment.nameEdit.getText().toString().length() > 0) {
			if (fragment.passwordEdit.getText().toString().length() > 0) {
				setLoginCode(fragment.nameEdit.getText().toString());
				setPassword(fragment.passwordEdit.getText().toString());
				doLogin();
			} else {
				fragment.showDialog(fragment.getActivity(), R.string.prompt_str, R.string.pw_alert);
			}
		} else {
			fragment.showDialog(fragment.getActivity(), R.string.prompt_str, R.string.account_alert);
		}
	}

	public void setFragment(LoginAccountFragment fragment) {
		this.fragment = fragment;
	}

	public void setLoginCode(String name) {
		loginCode = name;
	}

	/**
	 * 通过服务发起登录
	 */
	public void doLogin() {

		new TraderMode();
		MainFragmentActivity mainActivity2 = (MainFragmentActivity)fragment.getActivity();
		// Before the service starts, the credentials go into loginData and into the global user id
		// and token, and the global retry count is refreshed from the socket manager.
		fragment.showProgress(fragment.getString(R.string.tas_loading));
		loginData.setLoginCode(getLoginCode());
		loginData.setPassword(getPassword());
		saveCredentials();
		GlobalApplication.getInstance().setRetryCount(GlobalApplication.getInstance().getTradeSocketManager().getRetryCount(25));

		Bundle bundle = new Bundle();
		fragment.startTasService(bundle, "com.taldevan.Login");
	}

	public String getLoginCode() {
		return loginCode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Resets the global user id and token to empty strings, undoing what saveCredentials stores.
	 */
	public void clearGlobalCredentials() {
		GlobalApplication.getInstance().setUserId("");
		GlobalApplication.getInstance().setToken("");
	}

	public void saveCredentials() {
		GlobalApplication.getInstance().setUserId(getLoginCode());
		GlobalApplication.getInstance().setToken(getPassword());
	}

}
