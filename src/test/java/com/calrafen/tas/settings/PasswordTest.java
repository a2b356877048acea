/*
 * Changes passwords from the settings screen. The trade password page shows the account and checks
 * that the new and repeated passwords match before asking anything. change() fills the three
 * fields, answers the confirm question and returns the toast the reply produces. The server keeps
 * a changed password, so the order of calls matters: after a successful change the old password is
 * refused.
 */
package com.calrafen.tas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.calrafen.tas.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the trade (login) password and the fund password from the settings screen. */
public class PasswordTest extends SettingsHost {

	/**
	 * Runs mismatch, empty fields, a correct change and then a stale old password, in that order,
	 * since the third call changes what the fourth must send.
	 */
	@Test
	public void tradePasswordIsCheckedAndChanged() throws Exception {
		settings();
		tap(R.id.tas_modify_password);
		assertEquals("10001", ((android.widget.TextView) main.findViewById(R.id.trade_account)).getText().toString());
		// new and repeated password differ: the app says so and asks nothing
		type(R.id.trade_original_password, "123456");
		type(R.id.trade_new_password, "112233");
		type(R.id.confirm_trade_new_password, "112234");
		// The latest dialog is noted before the tap so assertSame can show that no confirm
		// question opened.
		android.app.Dialog before = ShadowAlertDialog.getLatestDialog();
		tap(R.id.confirm);
		assertEquals(main.getString(R.string.tas_password_unlike), ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowAlertDialog.getLatestDialog());
		// all fields empty: the app sends it on and the server refuses it
		assertEquals(main.getString(R.string.error_code_2),
				change(R.id.trade_original_password, "", R.id.trade_new_password, "", R.id.confirm_trade_new_password, ""));
		// 123456 is the current password of 10001, so the change to 112233 succeeds.
		assertEquals(main.getString(R.string.tas_password_success),
				change(R.id.trade_original_password, "123456", R.id.trade_new_password, "112233", R.id.confirm_trade_new_password, "112233"));
		// the stand-in now holds the new password: the old one is refused
		assertEquals(main.getString(R.string.error_code_2),
				change(R.id.trade_original_password, "123456", R.id.trade_new_password, "445566", R.id.confirm_trade_new_password, "445566"));
	}

	/**
	 * 000000 is refused as the old fund password and 888888 is accepted.
	 */
	@Test
	public void fundPasswordIsChangedAndAWrongOldOneIsRefused() throws Exception {
		settings();
		tap(R.id.tas_modify_fund_password);
		assertEquals(main.getString(R.string.error_code_2),
				change(R.id.fund_original_password, "000000", R.id.fund_new_password, "777777", R.id.confirm_fund_new_password, "777777"));
		assertEquals(main.getString(R.string.tas_password_success),
				change(R.id.fund_original_password, "888888", R.id.fund_new_password, "777777", R.id.confirm_fund_new_password, "777777"));
	}

	/** Types old/new/repeat, taps 确定 and 确定 in the question, and returns what the app then tells. */
	private String change(int oldId, String old, int newId, String pwd, int repeatId, String repeat) {
		type(oldId, old);
		type(newId, pwd);
		type(repeatId, repeat);
		// Clearing toasts first makes getLatestToast null until the reply arrives, so the wait
		// cannot pick up an earlier toast.
		ShadowToast.reset();
		tap(R.id.confirm);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Every submit that passes the match check, empty fields included, asks
		// tas_password_yesornoupdate first.
		assertEquals(main.getString(R.string.tas_password_yesornoupdate), shadowMessage(dialog));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits up to 10 s for the reply's toast; the message names the failure if none comes.
		assertTrue("reply shown", runUntil(10000, () -> ShadowToast.getLatestToast() != null));
		return ShadowToast.getTextOfLatestToast();
	}

	private static String shadowMessage(AlertDialog dialog) {
		return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
	}

	private void type(int id, String text) {
		((EditText) main.findViewById(id)).setText(text);
	}
}
