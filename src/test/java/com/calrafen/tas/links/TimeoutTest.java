/*
 * Makes the stub server ignore the login frame 131293, logs in from the trade login screen, and
 * times from the moment the frame is seen until the link error text appears. The time-out must
 * come within 29 to 33 s, measured with System.currentTimeMillis.
 */
package com.calrafen.tas.links;

import static org.junit.Assert.assertTrue;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** A trade request the server leaves unanswered ends after 30 s in the app's time-out message (MuchEvent 1002). */
public class TimeoutTest extends Host {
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
		// After 25 s the message must still be absent; the next wait and the bound below then
		// place the time-out between 29 and 33 s.
		run(25000);
		assertTrue("no time-out before 30 s", !text.equals(dialogText()));
		assertTrue("the time-out message", runUntil(10000, () -> text.equals(dialogText())));
		long waited = System.currentTimeMillis() - sent;
		assertTrue("after about 30 s: " + waited, waited >= 29000 && waited < 33000);
	}
}
