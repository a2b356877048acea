/*
 * Logs in and has the stub server send the forced-offline push. It waits for the offline dialog
 * text and for the application's status code 0 with an empty login id, then confirms the dialog
 * and checks that the websocket_trade session is not connected. A null session counts as closed,
 * as well as one that reports not connected.
 */
package com.calrafen.tas.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The server's push 131327 (account logged in elsewhere) brings up the app's offline dialog and logs the account out. */
public class OfflineTest extends Host {
	@Test
	public void forcedOfflineShowsTheDialogAndLogsOut() throws Exception {
		MainFragmentActivity main = loginTrade("10001", "123456");
		stubs.forceOffline("12");
		String text = main.getString(R.string.tas_load_others);
		assertTrue("the offline dialog", runUntil(5000, () -> text.equals(dialogText())));
		// Both the status code and the login id are polled until they hold together, so the dialog
		// alone does not prove the logout.
		assertTrue("the account is logged out", runUntil(3000, () -> GlobalApplication.getInstance().getStatusCode() == 0
				&& "".equals(GlobalApplication.getInstance().getLoginId())));
		screenshot(main, "offline");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(300);
		assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("the trade link is closed", false,
				GlobalApplication.getInstance().getSocketManager().getSession("websocket_trade") != null
						&& GlobalApplication.getInstance().getSocketManager().getSession("websocket_trade").isConnected());
	}
}
