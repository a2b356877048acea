package com.calrafen.tas;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;

/**
 * The start command (`mvn -B test -Dtest=Start`): the stand-ins run on 127.0.0.1, the app starts from its launcher
 * activity in Robolectric, a new user walks the first-run guide, and each screen reached is saved under
 * target/screens/.
 */
public class Start extends Host {
	@Test
	public void start() throws Exception {
		Activity intro = launch();
		screenshot(intro, "1-logo");
		run(2500);
		screenshot(intro, "2-guide");
		((ViewPager) intro.findViewById(R.id.tas_vpager_introduce)).setCurrentItem(3);
		run(500);
		intro.findViewById(R.id.tas_btn_entrance).performClick();
		runUntil(Long.getLong("start.seconds", 30) * 1000, () -> false);
		screenshot(top(), "3-" + top().getClass().getSimpleName());
	}
}
