/*
 * Configures the stub server so service type 25 is absent, starts a trade login, and waits for
 * either of two no-trade-address texts. OK must send another /Authentication request and lead to
 * the same dialog again. Cancel must close it without a further request, and the login frame
 * 131293 must never go out.
 */
package com.calrafen.tas.links;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The sign-in server hands out no trade address: the app says so in its own dialog, its OK identifies again, its cancel just closes it. */
public class TradeAddressTest extends Host {
	private long identifications() {
		// Counts every recorded request whose text contains /Authentication, so the count can only
		// grow.
		return stubs.requests.stream().filter(r -> r.contains("/Authentication")).count();
	}

	@Test
	public void missingTradeAddressGetsTheDialogAndOkRetries() throws Exception {
		restartStubs(data -> {
			com.google.gson.JsonArray without = new com.google.gson.JsonArray();
			without.add(25);
			data.add("withoutServiceTypes", without);
		});
		MainFragmentActivity main = tradeLoginScreen();
		((android.widget.EditText) main.findViewById(R.id.nameEdit)).setText("10001");
		((android.widget.EditText) main.findViewById(R.id.passwordEdit)).setText("123456");
		main.findViewById(R.id.guestLand).performClick();
		String failure = main.getString(R.string.tas_trade_address_failure), none = main.getString(R.string.tas_trade_uri_null);
		// Either text passes; the test does not fix which of the two the app shows.
		assertTrue("the no-trade-address dialog", runUntil(10000, () -> failure.equals(dialogText()) || none.equals(dialogText())));
		long before = identifications();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue("OK identifies with the server again", runUntil(10000, () -> identifications() > before));
		assertTrue("still none: the dialog again", runUntil(10000, () -> failure.equals(dialogText()) || none.equals(dialogText())));
		long after = identifications();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		run(1000);
		// after was taken once the second dialog showed, so an unchanged count proves that cancel
		// itself sent nothing.
		assertTrue("cancel just closes it", dialogText() == null && identifications() == after);
		assertTrue(!stubs.frames.contains("131293"));
	}
}
