/*
 * Helpers shared by the order tests. loginHolding() seeds the stubs with positions and a pending
 * order and then logs in. The other helpers find what the user can see and act on it. shown() and
 * page() pick the visible copy of a view or fragment, because pagers and earlier trade screens
 * leave off-screen or hidden copies behind. tab(), awaitDialog() and the runUntil waits let
 * asynchronous screens settle before checks. Dialogs are always the latest one ShadowDialog
 * reports, and popups the latest one the application shadow reports, so each step acts on what it
 * just opened.
 */
package com.calrafen.tas.orders;

import static com.calrafen.tas.account.AccountViewsTest.order;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.view.MainFragmentActivity;
import com.google.gson.JsonArray;

import org.robolectric.shadows.ShadowDialog;

/** Steps a user takes on the order screens: the trade tabs, the open and close screens, popups and dialogs. */
abstract class Orders extends Host {
	/** 10001 holds a gold long of 2 and a silver short of 3 and has a platinum buy order at 200.00. */
	protected MainFragmentActivity loginHolding() throws Exception {
		// Replaces the stub orders before login, so the account loads with these.
		restartStubs(data -> {
			JsonArray orders = new JsonArray();
			orders.add(order("10001", "100", "AU9999", 0, 2, null));
			orders.add(order("10001", "100", "AGTD", 1, 3, null));
			orders.add(order("10001", "102", "PT9995", 0, 1, "200.00"));
			data.add("orders", orders);
		});
		return loginTrade("10001", "123456");
	}

	/** The view with this id that the user sees (a pager's other pages lie off the screen). */
	static View shown(View v, int id) {
		// A match counts only when it is shown and its left edge lies within the root's width. A
		// pager page to the left has a negative x; a page to the right has x at or past the width.
		if (v.getId() == id && v.isShown()) {
			int[] at = new int[2];
			v.getLocationOnScreen(at);
			if (at[0] >= 0 && at[0] < v.getRootView().getWidth()) return v;
		}
		// The search is depth first, so the first visible match in child order wins; it returns
		// null when there is none.
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View f = shown(((ViewGroup) v).getChildAt(i), id);
			if (f != null) return f;
		}
		return null;
	}

	static View shown(MainFragmentActivity main, int id) {
		View v = shown(main.getWindow().getDecorView(), id);
		// The failure message names the id's resource entry.
		assertNotNull("no view " + main.getResources().getResourceEntryName(id) + " on the screen", v);
		return v;
	}

	static void type(MainFragmentActivity main, int id, String text) {
		((TextView) shown(main, id)).setText(text);
	}

	/** The fragment of this type on the screen now (an earlier trade screen may leave a hidden one behind). */
	static <T extends Fragment> T page(MainFragmentActivity main, Class<T> type) {
		T found = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			// Takes the first instance found, then replaces it with each visible one. The result
			// is the last visible instance, or the first instance when none is visible.
			if (type.isInstance(f) && (found == null || f.isVisible())) found = type.cast(f);
		}
		return found;
	}

	/** Taps a trade tab and waits until its page shows the text. */
	protected String tab(MainFragmentActivity main, String title, Class<? extends Fragment> type, String expected) {
		find(main.findViewById(R.id.indicator), title).performClick();
		// A one-element array lets the lambda record the last page text for the caller.
		String[] seen = { "" };
		// The wait's result is not asserted. The caller checks the returned text, so a timeout
		// shows what was seen.
		runUntil(5000, () -> {
			Fragment f = page(main, type);
			seen[0] = f == null ? "" : shownTexts(f.getView());
			return seen[0].contains(expected);
		});
		return seen[0];
	}

	/** The dialog showing now, or null. */
	static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A latest dialog that is no longer showing counts as none.
		return d != null && d.isShowing() ? d : null;
	}

	/** Waits for a dialog holding the text and returns all its texts. */
	protected String awaitDialog(String text) {
		// The wait itself is not asserted. The texts are read again afterwards so the failure
		// message shows what the dialog held, or (no dialog).
		runUntil(5000, () -> dialog() != null && shownTexts(dialog().getWindow().getDecorView()).contains(text));
		String seen = dialog() == null ? "(no dialog)" : shownTexts(dialog().getWindow().getDecorView());
		assertTrue("dialog with " + text + ": " + seen, seen.contains(text));
		return seen;
	}

	/** Taps a button of the dialog showing now (DialogInterface.BUTTON_POSITIVE = 确定, BUTTON_NEGATIVE = 取消). */
	protected void press(int button) {
		((AlertDialog) dialog()).getButton(button).performClick();
		// Lets the click's effects run before the next step.
		run(200);
	}

	/** The trade screen's 开仓 button, then (limit) the 限价开仓 page, then the goods picked by name. */
	protected void openScreen(MainFragmentActivity main, boolean limit, String goods) {
		main.findViewById(R.id.tas_open).performClick();
		assertTrue(runUntil(5000, () -> shown(main.getWindow().getDecorView(), R.id.step2_production) != null));
		if (limit) {
			shown(main, R.id.tas_limit_open).performClick();
			run(300);
		}
		shown(main, R.id.step2_production).performClick();
		run(300);
		// The goods picker opens as a dialog. Rows are matched by the name followed by '|', so a
		// name that is only a prefix of another does not match.
		ExpandableListView list = dialog().findViewById(R.id.goodsList);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shownTexts(list.getChildAt(i)).contains(goods + "|")) {
				// The child index is used as the position, which holds only while the list's first
				// visible position is 0.
				list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
				break;
			}
		}
		assertTrue(runUntil(3000, () -> goods.equals(((TextView) shown(main, R.id.step2_production)).getText().toString())));
	}

	/** Taps the row of the list that shows the text and returns the popup it opens. */
	protected PopupWindow tapRow(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shownTexts(list.getChildAt(i)).contains(text)) {
				list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
				run(200);
				// The popup returned is the latest one the application shadow recorded after the
				// click.
				return shadowOf(app()).getLatestPopupWindow();
			}
		}
		// The failure lists the list's texts so a missing row can be traced.
		throw new AssertionError("no row with " + text + " in " + shownTexts(list));
	}

	static ListView list(View v) {
		// Depth-first search that returns the first ListView found, counting the view itself.
		if (v instanceof ListView) return (ListView) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = list(((ViewGroup) v).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}
}
