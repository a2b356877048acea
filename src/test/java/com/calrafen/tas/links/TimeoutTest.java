package com.calrafen.tas.links;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A trade request the server leaves unanswered ends after 30 s in the app's time-out message (MuchEvent 1002). */
public class TimeoutTest extends Host {
	private static String dialogText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || !d.isShowing()) return null;
		TextView message = d.findViewById(android.R.id.message);
		return message == null ? null : message.getText().toString();
	}

	@Test
	public void unansweredLoginEndsInTheLinkErrorAfter30s() throws Exception {
		stubs.leaveUnanswered("131293");
		MainFragmentActivity main = tradeLoginScreen();
		((android.widget.EditText) main.findViewById(R.id.nameEdit)).setText("10001");
		((android.widget.EditText) main.findViewById(R.id.passwordEdit)).setText("123456");
		main.findViewById(R.id.guestLand).performClick();
		assertTrue(runUntil(10000, () -> stubs.frames.contains("131293")));
		long sent = System.currentTimeMillis();
		String text = main.getString(R.string.link_err);
		run(25000);
		assertTrue("no time-out before 30 s", !text.equals(dialogText()));
		assertTrue("the time-out message", runUntil(10000, () -> text.equals(dialogText())));
		long waited = System.currentTimeMillis() - sent;
		assertTrue("after about 30 s: " + waited, waited >= 29000 && waited < 33000);
	}
}
