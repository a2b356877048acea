/*
 * Follows a first launch: a logo, then after about 2 s a four-page guide whose dots track the
 * swipes. The entrance button then leads through EntranceActivity to the main screen, and
 * PreferenceStore records the guide as seen. The second test sets that flag first and expects no
 * guide.
 */
package com.calrafen.tas.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.view.EntranceActivity;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** The first-run guide. */
public class GuideTest extends Host {

	@Test
	public void firstRunGuideLeadsToTheMainScreen() {
		long started = System.currentTimeMillis();
		Activity intro = launch();
		// If launch alone took 1.9 s or more, the logo may already be gone, so the logo check is
		// skipped then.
		boolean logoTime = System.currentTimeMillis() - started < 1900; // a cold host may take 2 s to start it
		assertTrue("the logo first", !logoTime || intro.findViewById(R.id.tas_introduc_page_logo).getVisibility() == View.VISIBLE
				&& intro.findViewById(R.id.tas_vpager_introduce) == null);

		assertTrue(runUntil(4000, () -> intro.findViewById(R.id.tas_vpager_introduce) != null));
		assertTrue("the logo stays 2 s", System.currentTimeMillis() - started >= 1900);
		assertEquals(View.GONE, intro.findViewById(R.id.tas_introduc_page_logo).getVisibility());
		ViewPager pager = (ViewPager) intro.findViewById(R.id.tas_vpager_introduce);
		LinearLayout dots = (LinearLayout) intro.findViewById(R.id.tas_lin_points);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, dots.getChildCount());
		assertEquals(0, selectedDot(dots));

		for (int page = 1; page <= 3; page++) {
			swipeLeft(pager);
			// This is an effectively final copy, because the lambda cannot capture the changing
			// loop variable.
			int expected = page;
			assertTrue("dot " + page, runUntil(1000, () -> pager.getCurrentItem() == expected && selectedDot(dots) == expected));
		}

		intro.findViewById(R.id.tas_btn_entrance).performClick();
		assertTrue(runUntil(5000, () -> top() instanceof MainFragmentActivity));
		assertTrue(intro.isFinishing());
		assertTrue("through the entrance", activities.stream().anyMatch(a -> a instanceof EntranceActivity && a.isFinishing()));
		assertTrue(new PreferenceStore().isIntroduceShown());
	}

	@Test
	public void guideIsShownOnlyOnce() {
		new PreferenceStore().setIntroduceShown(true);
		Activity intro = launch();
		assertTrue(runUntil(5000, () -> top() instanceof MainFragmentActivity));
		assertNull(intro.findViewById(R.id.tas_vpager_introduce));
	}

	/** The one selected dot, or -1. */
	private static int selectedDot(LinearLayout dots) {
		int selected = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (dots.getChildAt(i).isSelected()) {
				// Fails as soon as a second selected dot turns up. So -1 means no dot is selected,
				// and any other value is the only selected one.
				assertEquals("one dot at a time", -1, selected);
				selected = i;
			}
		}
		return selected;
	}
}
