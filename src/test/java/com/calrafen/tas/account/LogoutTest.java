/*
 * Logs in and opens the account centre from the home menu, then checks the account number, holder
 * and exchange shown there. It then exits the trade account through its confirm dialog and waits
 * for the login fragment to be visible again. Afterwards the application's login id is empty, its
 * status code is 0, and the account line shows tas_trade_unload. A second account then logs in
 * within the same activity and its funds appear, so logging out leaves nothing that blocks a new
 * login.
 */
package com.calrafen.tas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.fragment.LoginAccountFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Logging out of the trade account from the home menu's account screen. */
public class LogoutTest extends Host {
	@Test
	public void logoutReturnsToTheLoginScreen() throws Exception {
		MainFragmentActivity main = loginTrade("10001", "123456");
		main.findViewById(R.id.MainButton).performClick();
		run(300);
		main.findViewById(R.id.tas_home_unload).performClick();
		run(300);
		screenshot(main, "account-center");
		assertEquals("10001", ((TextView) main.findViewById(R.id.tas_account)).getText().toString());
		assertEquals("张三", ((TextView) main.findViewById(R.id.tas_account_name)).getText().toString());
		assertEquals("上海黄金交易所", ((TextView) main.findViewById(R.id.tas_belong)).getText().toString());
		main.findViewById(R.id.tas_exit_trade).performClick();
		run(100);
		// Exit asks first, and only the positive button of the latest alert dialog goes on with
		// the logout.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// The fragment found by the tag "login" must be a LoginAccountFragment and also visible,
		// so a fragment that is added but hidden does not count.
		assertTrue(runUntil(4000, () -> {
			Fragment login = main.getSupportFragmentManager().findFragmentByTag("login");
			return login instanceof LoginAccountFragment && login.isVisible();
		}));
		screenshot(main, "logged-out");
		// Both the login id and the status code are read from the application instance, which
		// outlives the logout.
		assertEquals("", GlobalApplication.getInstance().getLoginId());
		assertEquals(0, GlobalApplication.getInstance().getStatusCode());
		assertEquals(main.getString(R.string.tas_trade_unload), ((TextView) main.findViewById(R.id.main_userName)).getText().toString());

		// and another account can log in again in the same run of the app
		loginTrade("10002", "654321");
		assertTrue(runUntil(5000, () -> "50000.00".equals(((TextView) main.findViewById(R.id.jz_text)).getText().toString())));
		screenshot(main, "relogin");
	}
}
