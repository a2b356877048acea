/*
 * Drives one test from the launcher activity onward. Each step acts as a user would, then waits
 * with runUntil for the next screen before saving its screenshot. A wait that times out fails its
 * assertion.
 */
package com.calrafen.tas;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

/**
 * The start command (`mvn -B test -Dtest=Start`): the stand-ins run on 127.0.0.1, the app starts from its launcher
 * activity in Robolectric and a new user walks it: first-run guide, update dialog (later), login (identification,
 * market data, trade account), home menu with the latest news. Each screen reached is saved under target/screens/.
 */
public class Start extends Host {
	@Test
	public void start() throws Exception {
		Activity intro = launch();
		screenshot(intro, "1-logo");
		assertTrue(runUntil(4000, () -> intro.findViewById(R.id.tas_vpager_introduce) != null));
		screenshot(intro, "2-guide");
		// Three left swipes go from the first guide page to the last, with 300ms of looper time
		// for each page to settle.
		for (int page = 1; page <= 3; page++) {
			swipeLeft(intro.findViewById(R.id.tas_vpager_introduce));
			run(300);
		}
		screenshot(intro, "3-guide-last");
		intro.findViewById(R.id.tas_btn_entrance).performClick();
		// The update offer is recognised by its cancel button being on the top screen.
		assertTrue(runUntil(10000, () -> top() != null && top().findViewById(com.taldevan.smaetrader.mobile_core.R.id.lib_cancel) != null));
		screenshot(top(), "4-update");
		top().findViewById(com.taldevan.smaetrader.mobile_core.R.id.lib_cancel).performClick();
		run(300);
		FragmentActivity main = (FragmentActivity) top();
		screenshot(main, "5-login");
		((EditText) main.findViewById(R.id.nameEdit)).setText("10001");
		((EditText) main.findViewById(R.id.passwordEdit)).setText("123456");
		main.findViewById(R.id.guestLand).performClick();
		// Login here only waits for the trade fragment to exist. Host's loginTrade applies
		// stricter checks.
		assertTrue(runUntil(30000, () -> main.getSupportFragmentManager().findFragmentByTag("trade") != null));
		run(500);
		screenshot(main, "6-trade");
		main.findViewById(R.id.MainButton).performClick();
		// Home counts as reached once the news list holds at least one row.
		assertTrue(runUntil(10000, () -> main.findViewById(R.id.tas_news) != null && ((ListView) main.findViewById(R.id.tas_news)).getCount() > 0));
		run(500);
		screenshot(main, "7-home");
	}
}
