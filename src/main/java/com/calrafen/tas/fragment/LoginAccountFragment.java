/*
 * Drives the trade-account login screen: onCreateView builds a LoginController, loads stored
 * preferences, seeds the application's sessionList with two entries on first use, then initViews
 * finds the widgets and bindAccountData wires listeners and fills the form. Two line buttons
 * choose which sessionList entry (0 or 1) and which remembered-account key (TAS_A_1 or TAS_B_1)
 * apply, and the application's retryCount mirrors that choice. A radio group of three lines
 * encodes the chosen line as 1, 2 or 4. doLogin checks the input, may store the line code, then
 * starts or continues the login through EventPoster, the activity or the controller. Results come
 * back as MessageEvent and MuchEvent callbacks that close the progress dialog, show errors or open
 * TradeFragment, while a 30-second timer armed by showProgress runs LoginAccountTimerTask unless
 * it is cancelled first.
 */
package com.calrafen.tas.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.Trade.TradeFragment;
import com.calrafen.tas.fragment.common.AccountChoiceCallback;
import com.calrafen.tas.fragment.common.AccountChoicePopup;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.control.LoginController;
import com.calrafen.tas.trade.data.AccountsForLogin;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.BaseActivity;
import com.calrafen.tas.view.MainFragmentActivity;
import com.message.tas.EventPoster;
import com.taldevan.smaetrader.mobile_core.ctrl.switchButton.SwitchButton;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 交易帐户登录界面 包含页面的生命周期调用方法和数据处理
 */
public class LoginAccountFragment extends EvenBusFragment implements
		TextWatcher, AccountChoiceCallback, MuchEventListener,
		MessageEventListener {
	/**
	 * Created first in onCreateView; doLogin and the failure paths of both event handlers call it,
	 * so it must be set before any login starts.
	 */
	private LoginController accountCenter;
	public Button guestLandButton;
	/**
	 * Created in onCreateView before initViews, which reads it; holds the remembered names under
	 * TAS_A_1 and TAS_B_1 and the stored line code as the slot count.
	 */
	PreferenceStore loginPreferences;
	View guestZoneView;
	SwitchButton guestSwitch;
	private TextView settingsBackView;
	private android.support.v4.app.FragmentManager fragmentManager;
	/**
	 * Dismissed when a MuchEvent with id 500 arrives, if it is set.
	 */
	AccountChoicePopup loadingDialog;
	private RadioGroup lineRadioGroup;
	/**
	 * Non-null only between showProgress and dismissProgress, which cancels it and clears the
	 * field so a later dismiss does nothing.
	 */
	ProgressDialog progressDialog;
	Button lineLeftButton;
	private Button lineRightButton;
	public EditText nameEdit;
	public EditText passwordEdit;
	public ImageButton deleteAccountButton;
	public ImageButton deletePasswordButton;
	public ImageButton accountsButton;
	private int pendingLineIndex = 0;
	/**
	 * Reset to 0 on each login failure; a MuchEvent 1001 that arrives while the status code is not
	 * 0 shows an error only when this is 1.
	 */
	int retryState = 0;
	private boolean saveAccountFlag = false; // 记录存不存帐号
	/**
	 * Timer and task are created together by scheduleTimeout and cleared together by cancelTimers;
	 * a fresh pair is needed each time because a cancelled java.util.Timer or TimerTask cannot
	 * schedule again.
	 */
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Receives message 1 after a MuchEvent 1002 carrying FUNCODE 131293, and message 0 on
	 * MuchEvent 1020.
	 */
	Handler handler = new LoginAccountHandler(this);
	private View.OnClickListener deleteClickListener = new LoginAccountClickListener(this);
	/**
	 * Shared by the guest land button and both line buttons.
	 */
	View.OnClickListener clickListener = new LoginAccountLineClickListener(this);
	TextView.OnEditorActionListener editorActionListener = new LoginAccountEditorActionListener(this);

	/**
	 * 初始化默认登录用的帐号信息 包括线路选择
	 */
	private void initAccounts() {
		// Entry 0 records which of the three lines have a non-empty primary server URL; entry 1
		// records the same for the backup URLs. bindAccountData reads entry 0 or 1 depending on
		// the application's retryCount.
		final AccountsForLogin accountForLogin = new AccountsForLogin();
		accountForLogin
				.setDianxin(!"".equals(AppConfig.serverUrls[0]));
		accountForLogin
				.setLiantong(!"".equals(AppConfig.serverUrls[1]));
		accountForLogin
				.setYidong(!"".equals(AppConfig.serverUrls[2]));
		// add(0, …) followed by add(1, …) expects an empty list; onCreateView calls this only when
		// sessionList.size() is 0.
		GlobalApplication.getInstance().sessionList.add(0, accountForLogin);

		final AccountsForLogin accountForLogin2 = new AccountsForLogin();
		accountForLogin2
				.setDianxin(!"".equals(AppConfig.backupServerUrls[0]));
		accountForLogin2
				.setLiantong(!"".equals(AppConfig.backupServerUrls[1]));
		accountForLogin2
				.setYidong(!"".equals(AppConfig.backupServerUrls[2]));
		GlobalApplication.getInstance().sessionList.add(1, accountForLogin2);
	}

	/**
	 * 隐藏返回按钮和底部视图
	 */
	private void hideSettingsShowMain() {
		settingsBackView.setVisibility(View.INVISIBLE);
		((MainFragmentActivity)getActivity()).hideBottomZone();
	}
	
	/**
	 * 默认选中存储位置对应的线路 如果该线路无效 则选择第一条有效的线路
	 */
	private void selectDefaultLine() {
		// A hidden group has no choice to restore.
		if (lineRadioGroup.getVisibility() == View.GONE)
			return;
		if (LoginAccountFragment.this.countVisibleLines() == 1) {// 只有一条线路 隐藏线路选择视图
			((RadioButton) lineRadioGroup
					.getChildAt(findFirstVisibleLine()))
					.setChecked(true);
			((View) lineRadioGroup.getParent()).setVisibility(View.GONE);
			// The whole parent row is hidden, but the radio group itself stays visible, so
			// currentLineCode still reads the checked button.
			return;
		}
		// The stored slot count is a line code of 1, 2 or 4, so shifting right by one gives child
		// index 0, 1 or 2; for example, code 4 gives 4 >> 1 = 2, the third line.
		final int offset = (loginPreferences.getSlotCount() >> 1);
		// If the stored line is hidden, fall back to the first visible line.
		if (lineRadioGroup.getChildAt(offset).getVisibility() == View.GONE) {// 记录位置对应的下线无效
			((RadioButton) lineRadioGroup
					.getChildAt(findFirstVisibleLine()))
					.setChecked(true);
		} else {
			((RadioButton) lineRadioGroup.getChildAt(offset))
					.setChecked(true);
		}
	}

	/**
	 * 获取第一个有效的下线
	 * 
	 * @return 返回下线索引值 没有有效下线时返回0
	 */
	private int findFirstVisibleLine() {
		// Only visibility decides; the method also returns 0 when no line is visible, so callers
		// always get index 0 or higher.
		for (int ix = 0; ix < lineRadioGroup.getChildCount(); ix++) {
			if (lineRadioGroup.getChildAt(ix).getVisibility() == View.VISIBLE) {
				return ix;
			}
		}
		return 0;
	}

	/**
	 * 获取有效下线的个数
	 * 
	 * @return 返回下线个数
	 */
	private int countVisibleLines() {
		// Only VISIBLE children are counted; GONE and INVISIBLE lines are not.
		int count = 0;
		for (int ix = 0; ix < lineRadioGroup.getChildCount(); ix++) {
			if (lineRadioGroup.getChildAt(ix).getVisibility() == View.VISIBLE) {
				count += 1;
			}
		}
		return count;
	}

	/**
	 * 统计配置了地址的线路数目
	 */
	private void countSavedAccounts() {
		// Stores how many primary server URLs are non-empty in the application's linkCount, so
		// three configured URLs give 3.
		int cc = 0;
		for (int ix = 0; ix < AppConfig.serverUrls.length; ix++) {
			if (!"".equals(AppConfig.serverUrls[ix])) {
				cc += 1;
			}
		}
		GlobalApplication.getInstance().linkCount = cc;
	}

	/**
	 * 返回当前选中线路对应的值
	 * 
	 * @return 对应的值
	 */
	private int currentLineCode() {
		// Each configured (non-empty) URL moves the code on: 1 for the first, then doubled.
		if (lineRadioGroup.getVisibility() == View.GONE) {// 线路选择视图隐藏时根据配置计算默认值
			// With all three URLs non-empty the code goes 1, 2, 4 and 4 is returned; with none
			// configured it stays 0.
			int code = 0;
			for (int ix = 0; ix < AppConfig.serverUrls.length; ix++) {
				if (!"".equals(AppConfig.serverUrls[ix])) {
					if (ix == 0) {
						code = 1;
					} else {
						code <<= 1;
					}
				}
			}
			return code;
		}
		// In the visible group, child ix maps to 1 << ix, giving 1, 2 and 4; the first child that
		// is both checked and visible wins, so a checked third line returns 4.
		int code = 0;
		for (int ix = 0; ix < lineRadioGroup.getChildCount(); ix++) {
			if (ix == 0) {
				code = 1;
			} else {
				code <<= 1;
			}
			if (((RadioButton) lineRadioGroup.getChildAt(ix)).isChecked()
					&& (lineRadioGroup.getChildAt(ix).getVisibility() == View.VISIBLE)) {
				return code;
			}
		}
		// When nothing is checked and visible, the code of the last child is returned, which is 4
		// for three children.
		return code;
	}

	/**
	 * 根据当前选中的下线获取对应线路配置用的值 0001 0010 0100
	 * 
	 * @return 配置用值
	 */
	final int checkedLineCode() {
		// For the first three children this gives the same 1, 2, 4 mapping as currentLineCode,
		// computed as ix << 1 (1 → 2, 2 → 4); with no visible checked line the result is 1.
		int code = 1;
		for (int ix = 0; ix < lineRadioGroup.getChildCount(); ix++) {
			if (((RadioButton) lineRadioGroup.getChildAt(ix)).getVisibility() == View.VISIBLE) {
				// 只有显示的下线才能被选中
				if (((RadioButton) lineRadioGroup.getChildAt(ix)).isChecked()) {
					if (ix == 0) {
						code = 1;
					} else {
						code = ix << 1;
					}
					return code;
				}
			}
		}
		return code;
	}

	/**
	 * 获取已选中的下线
	 * 
	 * @return 第一条或第二条下线 都未选中时返回null
	 */
	final Button selectedLineButton() {
		if (lineLeftButton.isSelected()) {
			return lineLeftButton;
		} else if (lineRightButton.isSelected()) {
			return lineRightButton;
		}
		return null;
	}

	/**
	 * 将帐号信息填充到界面 包括线路选择和存储标识
	 * 
	 * @param hzAcct
	 *            登录帐号信息
	 */
	void fillAccount(final AccountsForLogin hzAcct) {
		// The name is set first; the later parseInt of the line string throws
		// NumberFormatException if the string is not numeric, and any value outside the three
		// cases leaves the radio checks unchanged.
		nameEdit.setText(hzAcct.getAccount());

		// 线路对应的值是1 2 4
		switch (Integer.parseInt(hzAcct.getLine())) {
		case 1:
			((RadioButton) lineRadioGroup.getChildAt(0)).setChecked(true);
			((RadioButton) lineRadioGroup.getChildAt(1)).setChecked(false);
			((RadioButton) lineRadioGroup.getChildAt(2)).setChecked(false);
			break;
		case 2:
			((RadioButton) lineRadioGroup.getChildAt(0)).setChecked(false);
			((RadioButton) lineRadioGroup.getChildAt(1))
					.setChecked(true);
			((RadioButton) lineRadioGroup.getChildAt(2)).setChecked(false);
			break;
		case 4:
			((RadioButton) lineRadioGroup.getChildAt(0)).setChecked(false);
			((RadioButton) lineRadioGroup.getChildAt(1)).setChecked(false);
			((RadioButton) lineRadioGroup.getChildAt(2)).setChecked(true);
			break;
		default:
			break;
		}

		// 下线视图显示控制
		((RadioButton) lineRadioGroup.getChildAt(0))
				.setVisibility(hzAcct.isDianxin() ? View.VISIBLE : View.GONE);
		((RadioButton) lineRadioGroup.getChildAt(1))
				.setVisibility(hzAcct.isLiantong() ? View.VISIBLE : View.GONE);
		((RadioButton) lineRadioGroup.getChildAt(2))
				.setVisibility(hzAcct.isYidong() ? View.VISIBLE : View.GONE);
		// Restores the save switch from the account's own flag.
		guestSwitch.setCheck(hzAcct.isSaveAccount());
	}

	/**
	 * Reuses the current timer and task if they exist; because a TimerTask can be scheduled only
	 * once, callers cancel first, as showProgress and restartTimer do.
	 */
	private void scheduleTimeout(final int milliseconds) {
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new LoginAccountTimerTask(this);
		}
		timer.schedule(timerTask, milliseconds);
	}

	/**
	 * 设置选中线路 @Param leftSelected true->第一条选中 false->第二条选中
	 */
	void setLineSelection(final boolean leftSelected) {
		// Exactly one of the two buttons ends up selected, and retryCount records which one: 0 for
		// left and 1 for right. bindAccountData uses that value to pick the session entry and the
		// stored-account key.
		lineLeftButton.setSelected(leftSelected);
		lineRightButton.setSelected(!leftSelected);
		GlobalApplication.getInstance().retryCount = leftSelected ? 0 : 1;
	}

	/**
	 * 关闭进度显示对象
	 */
	public void dismissProgress() {
		// Clearing the field means repeated calls do nothing; the timeout is cancelled even when
		// no dialog is open.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
		cancelTimers();
	}

	/**
	 * 绑定点击事件和帐号数据
	 */
	public void bindAccountData() {
		guestLandButton.setOnClickListener(clickListener);
		com.taldevan.smaetrader.mobile_core.utils.ButtonUtils.prepare(guestLandButton);
		lineLeftButton.setOnClickListener(clickListener);
		lineRightButton.setOnClickListener(clickListener);

		// A retryCount of 0 binds session entry 0 and key TAS_A_1 to the form, and any other value
		// binds entry 1 and TAS_B_1; setLineSelection then leaves retryCount at 0 or 1 to match.
		if (GlobalApplication.getInstance().retryCount == 0) {
			GlobalApplication.getInstance().sessionList.get(0)
					.setType(0);
			GlobalApplication.getInstance().sessionList.get(0)
					.setSaveAccount(guestSwitch.isCheck());
			((RadioButton) lineRadioGroup.getChildAt(0)).setVisibility(GlobalApplication.getInstance().sessionList
					.get(0).isDianxin() ? View.VISIBLE : View.GONE);
			((RadioButton) lineRadioGroup.getChildAt(1)).setVisibility(GlobalApplication.getInstance().sessionList
					.get(0).isLiantong() ? View.VISIBLE : View.GONE);
			((RadioButton) lineRadioGroup.getChildAt(2)).setVisibility(GlobalApplication.getInstance().sessionList
					.get(0).isYidong() ? View.VISIBLE : View.GONE);
			setLineSelection(true);

			// Only the first remembered name for this side is filled in; a missing or empty list
			// leaves the field as it was.
			String[] mAccounts = loginPreferences.getValues("TAS_A_1");
			if (mAccounts != null) {
				if (mAccounts.length > 0) {
					nameEdit.setText(mAccounts[0]);
				}
			}
		} else {
			GlobalApplication.getInstance().sessionList.get(1)
					.setType(1);
			GlobalApplication.getInstance().sessionList.get(1)
					.setSaveAccount(guestSwitch.isCheck());
			((RadioButton) lineRadioGroup.getChildAt(0)).setVisibility(GlobalApplication.getInstance().sessionList
					.get(1).isDianxin() ? View.VISIBLE : View.GONE);
			((RadioButton) lineRadioGroup.getChildAt(1)).setVisibility(GlobalApplication.getInstance().sessionList
					.get(1).isLiantong() ? View.VISIBLE : View.GONE);
			((RadioButton) lineRadioGroup.getChildAt(2)).setVisibility(GlobalApplication.getInstance().sessionList
					.get(1).isYidong() ? View.VISIBLE : View.GONE);
			setLineSelection(false);

			String[] mAccounts = loginPreferences.getValues("TAS_B_1");
			if (mAccounts != null) {
				if (mAccounts.length > 0) {
					nameEdit.setText(mAccounts[0]);
				}
			}
		}
		nameEdit.addTextChangedListener(this);
		passwordEdit.setOnEditorActionListener(editorActionListener);
		passwordEdit.addTextChangedListener(this);

		deleteAccountButton.setOnClickListener(deleteClickListener);
		deletePasswordButton.setOnClickListener(deleteClickListener);
		settingsBackView.setOnClickListener(new LoginAccountMenuClickListener(this));
		// Registers this fragment, through the popup class's static setter, to receive
		// onAccountSelected and onAccountDeleted.
		AccountChoicePopup.setListener(this);
		// Runs last, after the line visibilities are set, because it chooses among the visible
		// lines.
		selectDefaultLine();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The controller comes before everything else because doLogin and the event handlers call
		// it.
		setAccountCenter(new LoginController(this));
		// SwitchButton.textColor is a static field shared by every SwitchButton; onDestroy sets it
		// again.
		SwitchButton.textColor = getActivity().getResources()
				.getColor(R.color.white);
		View accountLayout = inflater.inflate(R.layout.loginaccount_view,
				container, false);
		// Preferences must exist before initViews, which reads remembered names from them.
		loginPreferences = new PreferenceStore();
		// Read here so that initViews can set the save switch's initial state from it.
		saveAccountFlag = loginPreferences.getFlag998();
		// The two session entries are seeded once per application, and later views reuse them.
		if (GlobalApplication.getInstance().sessionList.size() == 0) {
			this.initAccounts();
		}
		initViews(accountLayout);
		bindAccountData();
		fragmentManager = getFragmentManager();

		// A name saved by onSaveInstanceState overrides the remembered name filled in by initViews
		// and bindAccountData; an empty saved name is ignored.
		if (null != savedInstanceState) {
			String nameValue = savedInstanceState.getString("username", "");
			if (!"".equals(nameValue)) {
				nameEdit.setText(nameValue);
			}
		}
		GlobalApplication.getInstance().paused = true;

		hideSettingsShowMain();
		return accountLayout;
	}

	public void cancelTimers() {
		// Cancels and drops both objects so that scheduleTimeout builds fresh ones; when no timer
		// is pending it does nothing.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/**
	 * 初始化视图
	 * 
	 * @param view
	 */
	protected void initViews(View view) {

		// The switch is set up before the other views so that its initial state comes from
		// saveAccountFlag.
		guestSwitch = (SwitchButton) view
				.findViewById(R.id.tas_guest_switch);
		guestSwitch.setButtonsText(new int[] { R.string.closed,
				R.string.open });

		if (guestSwitch != null && loginPreferences != null) {
			guestSwitch.setCheck(saveAccountFlag);
		}

		guestSwitch.setOnItemChangeListener(new LoginAccountSwitchListener(
				LoginAccountFragment.this));

		guestZoneView = view.findViewById(R.id.guestZone1);
		guestLandButton = (Button) view.findViewById(R.id.guestLand);
		nameEdit = (EditText) view.findViewById(R.id.nameEdit);
		passwordEdit = (EditText) view.findViewById(R.id.passwordEdit);
		lineLeftButton = (Button) view.findViewById(R.id.btn_line_left);
		lineRightButton = (Button) view.findViewById(R.id.btn_line_right);
		accountsButton = (ImageButton) view.findViewById(R.id.guest_accounts);
		// Fills the name from key TAS_A_1; bindAccountData may later replace it with a TAS_B_1
		// name.
		String[] guests = loginPreferences.getValues("TAS_A_1");
		if (guests != null) {
			if (guests.length > 0) {
				nameEdit.setText(guests[0]);
			}
		}
		deleteAccountButton = (ImageButton) view
				.findViewById(R.id.guest_delete_account);
		deletePasswordButton = (ImageButton) view
				.findViewById(R.id.guest_delete_password);
		lineRadioGroup = (RadioGroup) view.findViewById(R.id.tas_choice_line);
		lineRadioGroup.setOnCheckedChangeListener(new LoginAccountRadioListener(this));
		accountsButton.setOnClickListener(new LoginAccountPopupClickListener(this));
		((TextView) view.findViewById(R.id.tas_title))
				.setText(R.string.tas_trade_login);
		settingsBackView = (TextView) view.findViewById(R.id.tas_back_settings);
		// Runs on every view build, so linkCount reflects the current server URLs.
		countSavedAccounts();
	}

	/**
	 * 设置登录控制器
	 * 
	 * @param jrtzacct
	 */
	public void setAccountCenter(final LoginController jrtzacct) {
		this.accountCenter = jrtzacct;
	}

	/**
	 * 显示转圈进度 @Param message 进度文字描述
	 */
	public void showProgress(final String message) {

		// Only one progress dialog is kept: an open one is dismissed before a new, non-cancelable
		// spinner replaces it.
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.show();
		// Cancels before scheduling because the old TimerTask cannot be scheduled again;
		// LoginAccountTimerTask fires 30000 ms later unless dismissProgress or restartTimer
		// cancels it.
		cancelTimers();
		scheduleTimeout(30000);
	}

	/**
	 * 登录 @param 是否保存线路选择
	 */
	public void doLogin(final boolean saveAccounts) {
		// Only exactly empty text stops the login, with a toast; text made of spaces still passes.
		if ((nameEdit != null && "".equals(nameEdit.getText().toString()))
				|| (passwordEdit != null && "".equals(passwordEdit.getText().toString()))) {
			GlobalApplication.getInstance().showToast(
					getActivity(),
					getString(R.string.tas_account_or_pw_not_null),
					Toast.LENGTH_SHORT);
			return;
		}
		// The line code is stored only when saveAccounts is true, and a change from the stored
		// code first resets the trade socket manager. startIdentification receives the child
		// index, for example 2 >> 1 = 1.
		if (saveAccounts) {
			final int lineCode = currentLineCode();
			if (loginPreferences.getSlotCount() != lineCode) {
				// 线路选中变化
				GlobalApplication.getInstance().getTradeSocketManager().reset();
			}

			loginPreferences.setSlotCount(lineCode);
			((MainFragmentActivity)getActivity()).startIdentification(lineCode>>1);
		}

		// 关闭转圈对话框
		dismissProgress();
		// The next step depends on the socket manager: if entry 25 is absent, requestFirstStep
		// starts the login; if entries 27 and 28 are both present, a state of 0 restarts the login
		// through the activity and any other state goes through the controller; otherwise
		// requestNextStep continues.
		if (GlobalApplication.getInstance().getTradeSocketManager().get(25) == null) {
			new EventPoster().requestFirstStep(saveAccounts);
		} else if ((GlobalApplication.getInstance().getTradeSocketManager().get(27) != null)
				&& (GlobalApplication.getInstance().getTradeSocketManager()
						.get(28) != null)) {
			if (GlobalApplication.getInstance().getTradeSocketManager().getState() == 0) {
				((MainFragmentActivity)getActivity()).restartLogin();
			} else {
				accountCenter.onLoginClick();
			}
		} else {
			new EventPoster().requestNextStep(saveAccounts);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Re-arms the 30-second timeout without touching the progress dialog.
	 */
	public void restartTimer() {
		cancelTimers();
		scheduleTimeout(30000);
	}

	@Override
	public void onAccountDeleted(String accountName) {
		// Clears the name only when its trimmed text matches the deleted account exactly.
		if (nameEdit != null
				&& nameEdit.getText().toString().trim().equals(accountName)) {
			nameEdit.setText("");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onAccountSelected(String nickName) {
		nameEdit.setText(nickName);
	}

	/***
	 * 保存当前输入的帐号
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The saved name is read back in onCreateView.
		super.onSaveInstanceState(outState);
		outState.putString("username", nameEdit.getText().toString());
	}

	/**
	 * 处理登录及登出结果消息
	 */
	@Override
	public void onEventMainThread(MessageEvent event) {	
		// Events without an id are ignored.
		if (event.mEventId != null) {
			String funcode = event.mEventId;
			if (funcode.equals("17104930")) {
				// A RETCODE of 0 takes the success path; any other value is turned into a message
				// by GlobalApplication.getErrorMessage.
				if (event.mBundle.getInt("RETCODE") == 0) {
					GlobalApplication.getInstance().onStateChanged(1);
					// While the activity reports loading, only the state change is made: there is
					// no screen switch and no update to the stored accounts.
					if (!((BaseActivity) getActivity()).isLoading()) {
						AppLog.write("LoginAccountFragment","登录消息接收成功");
						// Stores the line actually used, then replaces this screen with
						// TradeFragment under the tag "trade".
						loginPreferences.setSlotCount(currentLineCode());
						dismissProgress();
						TradeFragment fragment = new TradeFragment();
						((MainFragmentActivity)getActivity()).showFragment(fragment,"trade",0);
						// The selected line button picks the key: left uses TAS_A_1 and right uses
						// TAS_B_1. With the save switch on, the name is moved to the front, or
						// prepended if it is absent; with the switch off, the name is removed.
						if (lineLeftButton.isSelected()) {
							if (guestSwitch.isCheck()) {
								if (!(loginPreferences.moveKeyValueToFront(
										"TAS_A_1", nameEdit.getText().toString()))) {
									loginPreferences.prependKeyValue("TAS_A_1",
											nameEdit.getText().toString());
								}
							} else if (!guestSwitch.isCheck()) {
								loginPreferences.removeValue("TAS_A_1", nameEdit
										.getText().toString());
							}
						} else {
							if (guestSwitch.isCheck()) {
								if (!(loginPreferences.moveKeyValueToFront(
										"TAS_B_1", nameEdit.getText().toString()))) {
									loginPreferences.prependKeyValue("TAS_B_1",
											nameEdit.getText().toString());
								}
							} else if (!guestSwitch.isCheck()) {
								loginPreferences.removeValue("TAS_B_1", nameEdit
										.getText().toString());
							}
						}
					}
				} else {
					String errorMsg = GlobalApplication.getErrorMessage(event.mBundle.getInt("RETCODE"));
					showDialog(getActivity(), R.string.prompt_str, errorMsg);
					// Each failure resets retryState, clears the stored credentials and closes
					// both the progress dialog and the timer.
					retryState = 0;
					accountCenter.clearGlobalCredentials();
					dismissProgress();
				}
			} else if (funcode.equals("131294")) {
				// This id also clears the user id and updates the activity; without a bundle the
				// dialog message is empty.
				GlobalApplication.getInstance().setUserId("");
				((MainFragmentActivity)getActivity()).updateUserName();
				((MainFragmentActivity)getActivity()).stopFlipper();
				String errorMsg = event.mBundle != null ? GlobalApplication
						.getErrorMessage(event.mBundle.getInt("RETURNCODE"))
						: "";
				showDialog(getActivity(), R.string.prompt_str, errorMsg);
				retryState = 0;
				accountCenter.clearGlobalCredentials();
				// The state is changed to 0 only if it is not already 0.
				if (GlobalApplication.getInstance().getStatusCode() != 0) {
					GlobalApplication.getInstance().onStateChanged(0);
				}
				dismissProgress();
			}
		}
	}

	/**
	 * 网络侦听 断开连接 状态改变
	 */
	@Override
	public void onEventMainThread(MuchEvent event) {
		// Events are ignored while isVisible() is false, so no dialog is shown for a view that is not
		// ready.
		if (!this.isVisible()) {
			return;
		}

		// Id 102 is ignored.
		if (event.mEventId != 102) {
			if (event.mEventId == 1001) {
				// Event 1001 always reports while the status code is 0; otherwise it reports only
				// when retryState is 1.
				if (GlobalApplication.getInstance().getStatusCode() == 0) {
					dismissProgress();
					showDialog(getActivity(),
							R.string.prompt_str, R.string.tas_check_net);
					retryState = 0;
				} else if (retryState == 1) {
					showDialog(getActivity(),
							R.string.prompt_str, R.string.tas_check_net);
					dismissProgress();
					retryState = 0;
				}
			} else if (event.mEventId == 500) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			} else if (event.mEventId == 1002) {
				// Only a bundle with FUNCODE 131293 leads to message 1, and other 1002 events are
				// ignored; the work is posted to the handler rather than done here.
				if (event.mBundle != null
						&& "131293".equals(event.mBundle.getString("FUNCODE"))) {
					dismissProgress();
					Message message = Message.obtain();
					message.what = 1;
					handler.sendMessage(message);
				}
			} else if (event.mEventId == 1020) {
				Message message = Message.obtain();
				message.what = 0;
				handler.sendMessage(message);
			} else if (event.mEventId == 1005) {
				// Event 1005 repeats the login without storing the line choice.
				this.doLogin(false);
			} else if (event.mEventId == 704) {
				// Event 704 clears the user id and stops the trade service before showing the
				// account error.
				GlobalApplication.getInstance().setUserId("");
				GlobalApplication.getInstance().stopTradeService();
				String errorMsg = getActivity().getString(
						R.string.tas_account_error);
				showDialog(getActivity(), R.string.prompt_str, errorMsg);
				retryState = 0;
				dismissProgress();
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	
	@Override
	public void onDestroy() {
		// The shared SwitchButton text color is set to white when getCtCount is 0 and to the
		// normal text color otherwise, and this affects SwitchButtons shown after this screen.
		if (loginPreferences.getCtCount() == 0) {
			SwitchButton.textColor = getResources()
					.getColor(R.color.white);
		} else {
			SwitchButton.textColor = getResources().getColor(
					R.color.tas_normal_textcolor);
		}
		super.onDestroy();
	}
}
