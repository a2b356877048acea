/*
 * Drives the trade login screen and checks what a login leaves behind: the account line, the funds
 * in the positions header, and the account numbers kept in PreferenceStore under a key per line.
 * The first test logs in on line A and expects one saved account under TAS_A_1. The second test
 * shows that line B logs in while line A's server is out of reach, and that it keeps its accounts
 * under TAS_B_1 alone. The third test fills saved accounts in directly and checks that the popup
 * list fills the name field on a pick and deletes only the row tapped.
 */
package com.calrafen.tas.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** Logging in to the trade account from the login screen a new user meets. */
public class LoginTest extends Host {
	@Test
	public void loginOpensTheTradeScreenAndKeepsTheAccount() throws Exception {
		MainFragmentActivity main = tradeLoginScreen();
		// The right button of tas_guest_switch is tapped before every loginTrade call in this
		// file, so the form that loginTrade fills is the one this side of the switch shows.
		main.findViewById(R.id.tas_guest_switch).findViewById(com.taldevan.smaetrader.mobile_core.R.id.btn_right).performClick();
		loginTrade("10001", "123456");
		screenshot(main, "login-trade");

		// The account line is user_account, a full-width colon and the account number, as in
		// user_account + "：10001". An ASCII colon would not match.
		assertEquals(main.getString(R.string.user_account) + "：10001", ((TextView) main.findViewById(R.id.main_userName)).getText().toString());
		// the funds the stand-in holds for 10001, shown in the positions tab's header
		assertTrue(runUntil(5000, () -> "100000.00".equals(((TextView) main.findViewById(R.id.jz_text)).getText().toString())));
		// After one login the line A key holds exactly that account, so no earlier account is left
		// from other tests.
		assertArrayEquals(new String[] { "10001" }, new PreferenceStore().getValues("TAS_A_1"));
	}

	@Test
	public void lineBLogsInThroughItsOwnServersAndKeepsItsOwnAccounts() throws Exception {
		// AppConfig's arrays are static and shared by every test that follows, so the finally
		// block resets the backup entry whether or not the assertions pass.
		AppConfig.backupServerUrls[0] = stubs.identificationUrl();
		AppConfig.serverUrls[0] = "http://127.0.0.1:1"; // line A's server is out of reach: line B must not use it
		try {
			MainFragmentActivity main = tradeLoginScreen();
			main.findViewById(R.id.btn_line_right).performClick();
			assertTrue(main.findViewById(R.id.btn_line_right).isSelected());
			// retryCount lives on the single application instance. It is checked right after the
			// line tap, before any login, to tie the chosen line to global state.
			assertEquals(1, GlobalApplication.getInstance().retryCount);
			main.findViewById(R.id.tas_guest_switch).findViewById(com.taldevan.smaetrader.mobile_core.R.id.btn_right).performClick();
			loginTrade("10002", "654321");
			assertArrayEquals(new String[] { "10002" }, new PreferenceStore().getValues("TAS_B_1"));
			// The line A key must be null, not just empty: a line B login writes nothing under
			// TAS_A_1.
			assertNull(new PreferenceStore().getValues("TAS_A_1"));
		} finally {
			AppConfig.backupServerUrls[0] = "";
		}
	}

	@Test
	public void savedAccountIsPickedAndDeletedInThePopup() {
		PreferenceStore store = new PreferenceStore();
		// prependKeyValue puts the newest value first, so after these two calls the list reads
		// 10001, 10002, and the form opens with the first of them in the name field.
		store.prependKeyValue("TAS_A_1", "10002");
		store.prependKeyValue("TAS_A_1", "10001");
		MainFragmentActivity main = tradeLoginScreen();
		EditText name = main.findViewById(R.id.nameEdit);
		assertEquals("10001", name.getText().toString());

		main.findViewById(R.id.guest_accounts).performClick();
		// The popup is taken as the latest popup window only after the tap has had time to run.
		run(200);
		ListView list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tas_lis_accounts);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second saved account, 10002. Tapping its item view copies it into the name
		// field.
		list.getAdapter().getView(1, null, list).findViewById(R.id.tas_item_account).performClick();
		assertEquals("10002", name.getText().toString());

		main.findViewById(R.id.guest_accounts).performClick();
		run(200);
		list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tas_lis_accounts);
		// Deleting row 1 removes 10002, the account that is in the name field at the time. That
		// clears the field and leaves only 10001 saved.
		list.getAdapter().getView(1, null, list).findViewById(R.id.tas_delete_account).performClick();
		assertEquals("", name.getText().toString());
		assertArrayEquals(new String[] { "10001" }, store.getValues("TAS_A_1"));

		// only the account deleted goes, also where its number ends another saved one
		store.prependKeyValue("TAS_A_1", "10002");
		// After these two calls the list reads 210001, 10002, 10001. Row 2 is therefore 10001,
		// whose digits end 210001, and deleting it must leave 210001 in place.
		store.prependKeyValue("TAS_A_1", "210001");
		main.findViewById(R.id.guest_accounts).performClick();
		run(200);
		list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tas_lis_accounts);
		list.getAdapter().getView(2, null, list).findViewById(R.id.tas_delete_account).performClick();
		assertArrayEquals(new String[] { "210001", "10002" }, store.getValues("TAS_A_1"));
	}
}
