/*
 * Login screen: attemptLogin checks the account, password and verification code, reports the first
 * empty field and refreshes the code, and otherwise shows a spinner and asks
 * IdentificationController to authenticate. onCreate, however, stores the activity in the static
 * instance, launches MainFragmentActivity and finishes. An EventBus event with id 302 is forwarded
 * to reconnectHandler as message 4. onResume shows PromptDialog while the store's db flag is false
 * and then sets the flag. The tas_market_load button either logs in when loginState is 0, or saves
 * the account and opens the main screen.
 */
package com.calrafen.tas.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.business.control.BusinessControl;
import com.calrafen.tas.business.control.identification.IdentificationController;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.common.AccountChoiceCallback;
import com.calrafen.tas.fragment.common.AccountChoicePopup;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.taldevan.smaetrader.mobile_core.utils.Switch;

import org.json.JSONException;

/**
 * 启动画面
 */
@SuppressLint("NewApi")
public class EntranceActivity extends BaseActivity implements View.OnClickListener, AccountChoiceCallback, MuchEventListener {

	private EditText captchaEdit;
	private Bitmap captchaBitmap;
	/**
	 * 0 makes the load button attempt a login, and any other value saves the account and opens
	 * MainFragmentActivity.
	 */
	private int loginState = 0;
	/** 验证码 */
	Button submitButton;
	Switch toggleSwitch;
	EditText accountEdit;
	private EditText passwordEdit;
	IdentificationController identificationControl;
	BusinessControl businessControl;
	AccountChoicePopup entranceFragment;
	PreferenceStore settings;
	String lastAccount = "";
	private int stage = 0;
	/**
	 * Set to the newest instance in onCreate.
	 */
	public static EntranceActivity instance = null;

	/**
	 * delayHandler runs VerifyCodeTask for postRefresh, and reconnectHandler receives the
	 * message-4 signal from onEventMainThread.
	 */
	Handler delayHandler = new EntranceHandler(this);
	Handler reconnectHandler = new LoginResultHandler(this);
	View.OnClickListener clickListener = new GuestZonePopupListener(this);

	TextView.OnEditorActionListener editorActionListener = new EntranceEditorActionListener(this);

	private void applyBackground() {
		// Without a bitmap the button keeps its current background.
		if (captchaBitmap != null) {
			BitmapDrawable drawable = new BitmapDrawable(captchaBitmap);
			submitButton.setBackground(drawable);
		}
	}

	private void postRefresh() {
		// A zero delay still defers VerifyCodeTask to a later pass of the handler's looper rather
		// than running it inline.
		delayHandler.postDelayed(new VerifyCodeTask(this), 0L);
	}

	final void attemptLogin() {
		// Inputs are trimmed, so a field of only spaces such as "   " becomes "" and counts as
		// empty.
		String account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String code = captchaEdit.getText().toString().trim();
		// Fields are checked in the order account, password, code, and only the first empty one is
		// reported before resetInput clears the code box and queues VerifyCodeTask.
		if (account.equals("")) {
			showPromptDialog(R.string.prompt_str, "请输入账号");
			resetInput();
		} else if (password.equals("")) {
			showPromptDialog(R.string.prompt_str, "请输入密码");
			resetInput();
		} else if (code.equals("")) {
			showPromptDialog(R.string.prompt_str, "请输入验证码");
			resetInput();
		} else {
			// The spinner is posted rather than shown inline, so on the main thread it appears
			// after authenticate() has returned.
			showProgressDelayed(getString(R.string.tas_get_address));
			try {
				if (false) {
					throw (JSONException) null;
				}
				// A JSONException from authenticate is printed and not reported to the user.
				identificationControl.authenticate();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 对获取的数据进行进一步处理
	 * */
	@Override
	protected void handleBroadcast(Context context, Intent intent) {
	}

	public void setCaptchaImage(Bitmap captchaBitmap) {
		this.captchaBitmap = captchaBitmap;
		// The bitmap is stored even when the button does not exist yet, and the cleared, clickable
		// button with the image background is set up only when submitButton is present.
		if (submitButton != null) {
			submitButton.setText("");
			submitButton.setClickable(true);
			applyBackground();
		}
	}

	@Override
	public void onAccountDeleted(String userId) {
	}

	@Override
	public void onAccountSelected(String key) {
		// A null key leaves the account field unchanged.
		if (key != null)
			accountEdit.setText(key);
	}

	public void showWaitDialog(String address) {
		// Shows the wait spinner through the deferred path of showProgressDelayed.
		showProgressDelayed(getString(R.string.tas_wait));
	}

	@Override
	public void resetInput() {
		// Only the code field is cleared and VerifyCodeTask scheduled, and the account and
		// password stay as typed.
		captchaEdit.setText("");
		postRefresh();
	}

	@Override
	protected void onNoNetwork() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tas_market_load:
			if (loginState == 0) {
				attemptLogin();
			} else {
				// The typed account, untrimmed, is stored under the key TAS_A_2 through
				// prependKeyValue before the main screen opens.
				settings.prependKeyValue("TAS_A_2", accountEdit.getText().toString());
				Intent MainView = new Intent();
				MainView.setClass(this, MainFragmentActivity.class);
				this.startActivity(MainView);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrance_activity);

		settings = new PreferenceStore();

		// instance is set before the hand-off, so it refers to this activity even after finish()
		// below.
		instance = EntranceActivity.this;

		Intent login = new Intent();
		login.setClass(this, MainFragmentActivity.class);
		startActivity(login);
		// finish() removes this screen from the back stack, so returning from MainFragmentActivity
		// does not come back here.
		finish();

	}

	@Override
	public void onEventMainThread(MuchEvent muchEvent) {
		switch (muchEvent.mEventId) {
		// Event 302 becomes message 4 on reconnectHandler, and every other id is ignored.
		case 302:
			Message connected = Message.obtain();
			connected.what = 4;
			reconnectHandler.sendMessage(connected);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back dismisses any spinner first, and then the default key handling runs and
			// supplies the return value.
			dismissProgress();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The prompt appears only while the db flag is false, and setting it to true right after
		// stops it from reappearing on later resumes.
		if (!settings.getDbFlag()) {
			new PromptDialog(this).showPrompt();
			settings.setDbFlag(true);
		}
	}

	public void showRefreshButton() {
		if (submitButton != null) {
			// Restores a clickable text button with the refresh label, which is the text that
			// setCaptchaImage clears.
			submitButton.setText(R.string.tas_click_refresh);
			submitButton.setClickable(true);
		}
	}

}
