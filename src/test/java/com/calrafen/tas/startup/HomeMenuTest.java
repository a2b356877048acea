/*
 * Logs in, opens the home menu and checks the bottom bar, the single grid page and the news list
 * with its first title. Each icon is then tapped, in a set order. It must put its screen into the
 * fragment tagged trade and hide the menu, and Back must show the menu again. The notices screen,
 * taken last, ends the loop instead.
 */
package com.calrafen.tas.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Settings.TasSettingsMain;
import com.calrafen.tas.fragment.Trade.TradeFragment;
import com.calrafen.tas.fragment.choices.ChoicesFragment;
import com.calrafen.tas.fragment.information.InformationFragmentMain;
import com.calrafen.tas.fragment.market.MaketFragmentMain;
import com.calrafen.tas.fragment.notice.NoticeFragmentMain;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** The home menu a user reaches with the home button after logging in. */
public class HomeMenuTest extends Host {

	@Test
	public void homeMenuShowsIconsNavigationAndNewsAndEachIconOpensItsScreen() {
		MainFragmentActivity main = loginTrade("10001", "123456");
		FragmentManager fm = main.getSupportFragmentManager();
		main.findViewById(R.id.MainButton).performClick();
		assertTrue(runUntil(3000, () -> fm.findFragmentByTag("menu") != null));

		View menu = fm.findFragmentByTag("menu").getView();
		assertEquals(View.VISIBLE, main.findViewById(R.id.BottomZone).getVisibility());
		// There is one grid page, so every icon is on page 0, which is why homeIconIds[0] is used
		// below.
		assertEquals(1, ((ViewPager) menu.findViewById(R.id.pager)).getAdapter().getCount());
		ListView news = (ListView) menu.findViewById(R.id.tas_news);
		// The news loads asynchronously, so the count is polled for up to 10 s before row 0 is
		// built through the adapter.
		assertTrue("latest news listed", runUntil(10000, () -> news.getAdapter().getCount() == 6));
		assertEquals("央行公布最新黄金储备数据", ((TextView) news.getAdapter().getView(0, null, news).findViewById(R.id.tas_txt_title)).getText().toString());

		Class<?>[] screens = { ChoicesFragment.class, MaketFragmentMain.class, TradeFragment.class,
				InformationFragmentMain.class, NoticeFragmentMain.class, TasSettingsMain.class };
		String[] titles = app().getResources().getStringArray(R.array.tas_menu_one);
		// the notices page goes on the back stack and keeps the menu, so Back there asks to exit: it comes last
		for (int i : new int[] { 0, 1, 2, 3, 5, 4 }) {
			// The icon is looked up afresh each time from the current menu fragment's view, not
			// from the view taken at the start.
			TextView icon = (TextView) fm.findFragmentByTag("menu").getView().findViewWithTag(AppConfig.homeIconIds[0][i]);
			assertEquals(titles[i], icon.getText().toString());
			icon.performClick();
			Class<?> screen = screens[i];
			// screens[i] and titles[i] match homeIconIds[0][i]: index 4 is NoticeFragmentMain and
			// index 5 is TasSettingsMain.
			assertTrue(screen.getSimpleName(), runUntil(3000, () -> screen.isInstance(fm.findFragmentByTag("trade"))
					&& shown(fm, "trade") && !shown(fm, "menu")));
			if (i == 4) break;
			run(1500); // the user looks at it before going back
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue("back to the menu from " + screen.getSimpleName() + ": " + fm.getFragments(),
					runUntil(3000, () -> shown(fm, "menu") && !shown(fm, "trade")));
		}
	}

	private static boolean shown(FragmentManager fm, String tag) {
		// A tag with no fragment counts as not shown.
		return fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).isVisible();
	}
}
