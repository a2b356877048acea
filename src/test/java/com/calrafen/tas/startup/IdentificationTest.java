/*
 * Signs in from the main screen's login form against the stubs and checks the outcome. On success
 * there is a token, plus addresses by service type that point at each stub's port. A barred
 * terminal gets the error dialog with Exit, and an unreachable sign-in server gets the timeout
 * dialog with OK. MarketDataTest reuses tapLogin.
 */
package com.calrafen.tas.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;
import com.message.tas.address.ServiceAddressCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Identification with the sign-in server when the user taps login on the first screen. */
public class IdentificationTest extends Host {

	/**
	 * Fills in the fixed test account and taps guestLand. It returns its argument, so it can wrap
	 * start(...); the result comes only after the caller waits.
	 */
	static Activity tapLogin(Activity main) {
		((EditText) main.findViewById(R.id.nameEdit)).setText("10001");
		((EditText) main.findViewById(R.id.passwordEdit)).setText("123456");
		main.findViewById(R.id.guestLand).performClick();
		return main;
	}

	@Test
	public void loginTapIdentifiesWithTheServer() {
		tapLogin(start(new Intent(app(), MainFragmentActivity.class)));
		// A token being set marks the end of the asynchronous login, within 10 s.
		assertTrue(runUntil(10000, () -> GlobalApplication.getInstance().getUserToken() != null));

		ServiceAddressCache addresses = GlobalApplication.getInstance().getTradeSocketManager();
		String host = "127.0.0.1:";
		assertEquals("http://" + host + stubs.businessPort() + "/BusinessService", addresses.getUrl(26));
		// baseUrl must have been taken from the type 26 address.
		assertEquals(addresses.getUrl(26), AppConfig.baseUrl);
		assertEquals("http://" + host + stubs.quotePort() + "/QuoteApplicationService/GetLastDayQuotes", addresses.getUrl(30));
		assertEquals("http://" + host + stubs.newsPort() + "/NewsApplicationService", addresses.getUrl(9));
		assertEquals("ws://" + host + stubs.tradePort() + "/BusinessService", addresses.getUrl(25));
		// The state is 1, as in AddressCacheTest, when every required type got an address.
		assertEquals(1, addresses.getState());
	}

	@Test
	public void barredTerminalGetsTheErrorDialog() throws Exception {
		// The id is read before the stubs restart, so the barred list holds the id that
		// getOrCreateMacUse gives this install.
		String terminal = new PreferenceStore().getOrCreateMacUse();
		restartStubs(data -> data.getAsJsonArray("barredTerminals").add(terminal));
		tapLogin(start(new Intent(app(), MainFragmentActivity.class)));
		assertTrue(runUntil(10000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& GlobalApplication.getErrorMessage(2).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app().getString(R.string.exit), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// No token is kept after the refusal.
		assertEquals(null, GlobalApplication.getInstance().getUserToken());
	}

	@Test
	public void unreachableServerGetsTheTimeoutDialog() {
		// Nothing listens on port 1 of the local host, so the sign-in request cannot connect.
		AppConfig.serverUrls[0] = "http://127.0.0.1:1";
		tapLogin(start(new Intent(app(), MainFragmentActivity.class)));
		String timeout = app().getString(R.string.tas_connect_timeout);
		assertTrue(runUntil(10000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& timeout.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app().getString(R.string.OK), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(null, GlobalApplication.getInstance().getUserToken());
	}
}
