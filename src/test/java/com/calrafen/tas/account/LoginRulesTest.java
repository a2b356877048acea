/*
 * Checks that failed trade logins leave the login fragment visible, with no trade fragment and an
 * empty login id. A refused password also leaves status code 0. Empty fields are caught in the app
 * with a toast. A wrong password and a non-trading account come back from the servers as an alert
 * dialog, whose message is compared with the app's own text for that case.
 */
package com.calrafen.tas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.fragment.LoginAccountFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the trade login rests on: empty fields, a refused password and an account that is not a trading account keep the login screen. */
public class LoginRulesTest extends Host {
	private static boolean onLoginScreen(MainFragmentActivity main) {
		Fragment login = main.getSupportFragmentManager().findFragmentByTag("login");
		return login instanceof LoginAccountFragment && login.isVisible()
				&& main.getSupportFragmentManager().findFragmentByTag("trade") == null;
	}

	@Test
	public void emptyFieldsAndARefusedPasswordStayOnTheLoginScreen() {
		MainFragmentActivity main = tradeLoginScreen();
		EditText name = main.findViewById(R.id.nameEdit), password = main.findViewById(R.id.passwordEdit);
		String notEmpty = main.getString(R.string.tas_account_or_pw_not_null);

		// Only the account is empty on the first try, and only the password on the second.
		password.setText("123456");
		main.findViewById(R.id.guestLand).performClick();
		run(300);
		assertEquals(notEmpty, ShadowToast.getTextOfLatestToast());
		name.setText("10001");
		password.setText("");
		// Clears the first toast, so a second one must appear for the next assert to pass.
		ShadowToast.reset();
		main.findViewById(R.id.guestLand).performClick();
		run(300);
		assertEquals(notEmpty, ShadowToast.getTextOfLatestToast());
		assertTrue(onLoginScreen(main));

		password.setText("000000");
		main.findViewById(R.id.guestLand).performClick();
		// The expected text comes from the app's own message for error code 2, not a literal.
		String refused = GlobalApplication.getErrorMessage(2);
		assertTrue(runUntil(30000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& refused.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Half a second more lets any late screen change happen before the screen is checked.
		run(500);
		assertTrue(onLoginScreen(main));
		assertEquals("", GlobalApplication.getInstance().getLoginId());
		assertEquals(0, GlobalApplication.getInstance().getStatusCode());
	}

	@Test
	public void anAccountThatIsNotATradingAccountIsTurnedAway() throws Exception {
		// Sets AccountType to 1 on the second entry of accounts before the servers restart. The
		// login below then expects the account error message for 10002.
		restartStubs(data -> data.getAsJsonArray("accounts").get(1).getAsJsonObject().addProperty("AccountType", "1"));
		MainFragmentActivity main = tradeLoginScreen();
		((EditText) main.findViewById(R.id.nameEdit)).setText("10002");
		((EditText) main.findViewById(R.id.passwordEdit)).setText("654321");
		main.findViewById(R.id.guestLand).performClick();
		String refused = main.getString(R.string.tas_account_error);
		assertTrue(runUntil(30000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& refused.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
		run(500);
		assertTrue(onLoginScreen(main));
		assertEquals("", GlobalApplication.getInstance().getLoginId());
	}
}
