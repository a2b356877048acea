/*
 * Base class of the quotes UI tests, built on Host's launch, run, runUntil, top and app. home()
 * walks a new user from launch to the home screen with the business quote socket connected. The
 * other helpers tap the bottom bar, open the quotes board, tap list rows and read rows, pager
 * pages, drawing and toasts. Helpers that trigger UI work run the looper afterwards, so callers
 * can read the result at once or poll it with runUntil.
 */
package com.calrafen.tas.quotes;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.funUpData.activity.UnForceUpDataActivity;

import static org.robolectric.Shadows.shadowOf;

/** A new user's way to the quotes: guide, update offer declined, start-up loads, the bottom bar of the home screen. */
public abstract class Quotes extends Host {
	/**
	 * Launches, swipes the intro pager to its page 3, taps the entrance, declines the update offer
	 * in UnForceUpDataActivity, then waits for the start-up requests. The runUntil results are not
	 * asserted here, so a timeout shows only in the caller's later checks.
	 */
	MainFragmentActivity home() {
		launch();
		run(2500);
		((ViewPager) top().findViewById(R.id.tas_vpager_introduce)).setCurrentItem(3);
		run(300);
		top().findViewById(R.id.tas_btn_entrance).performClick();
		runUntil(30000, () -> top() instanceof UnForceUpDataActivity);
		top().findViewById(com.taldevan.smaetrader.mobile_core.R.id.lib_cancel).performClick();
		run(300);
		// identification and the start-up loads, as the login page's tap starts them (LoginAccountFragment), without a trade login
		if ("".equals(GlobalApplication.getInstance().getTradeSocketManager().getUrl(9))) ((MainFragmentActivity) top()).restartLogin();
		// Ready means the quote head style was requested and the websocket_business session exists
		// and is connected; the null check short-circuits before isConnected is called.
		runUntil(30000, () -> stubs.requests.contains("/BusinessService/GetQuoteHeadStyle")
				&& GlobalApplication.getInstance().getSocketManager().getSession("websocket_business") != null
				&& GlobalApplication.getInstance().getSocketManager().getSession("websocket_business").isConnected());
		run(500);
		return (MainFragmentActivity) top();
	}

	/** Taps a button of the bottom bar (the home screen of a user not logged in to trade shows the login page and the bar). */
	void tab(int buttonId) {
		top().findViewById(buttonId).performClick();
		// The half second lets the switch to the tab's page run before callers look up its views.
		run(500);
	}

	/** The quotes board opened from the bottom bar, once its rows show. */
	protected ListView board() {
		home();
		tab(R.id.BusinessButton);
		ListView list = (ListView) top().findViewById(R.id.market_info_list);
		// Waits up to 15 s for the first rows; the result is not checked, so callers assert on the
		// row count themselves.
		runUntil(15000, () -> list.getChildCount() > 0);
		return list;
	}

	/** Taps row i of a list and returns the popup it opened. */
	PopupWindow tapRow(ListView list, int i) {
		// The row index serves as both position and id. The popup is Robolectric's latest
		// PopupWindow, so it is the one this tap opened only if nothing else opened one since.
		list.performItemClick(list.getChildAt(i), i, i);
		run(300);
		return shadowOf(app()).getLatestPopupWindow();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The page of a pager on screen now. */
	static View page(ViewPager pager) {
		// A ViewPager lays its pages side by side and scrolls, so the page on screen is the child
		// whose left edge equals the scroll offset. The result is null while none lines up.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
		}
		return null;
	}

	/** Draws the screen once, as the device's next frame would (charts take new data when drawn). */
	boolean drawn() {
		View root = top().getWindow().getDecorView();
		// The bitmap is at least 1x1 because Bitmap.createBitmap rejects a zero width or height,
		// which a view not yet laid out would give.
		root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				android.graphics.Bitmap.Config.ARGB_8888)));
		// Always true, so drawn() can sit inside a runUntil condition chained with &&.
		return true;
	}

	String toast() {
		// String.valueOf turns a null text into "null", so an assert on it fails with a message
		// rather than a NullPointerException.
		return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
