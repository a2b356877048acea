/*
 * Shared steps for the bank tests. open logs in and walks from the home menu to one entry of the
 * account centre. page and view search the whole fragment tree, child fragments included, for the
 * last visible fragment of a class, and waitFor polls that fragment's texts. pick taps a row in
 * the latest popup list by its text. dialog waits for a showing alert dialog whose message holds a
 * text; when none comes, it records every dialog seen in shown so a failure message can list them.
 */
package com.calrafen.tas.bank;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.view.MainFragmentActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of the bank jobs: the account centre's bank entries, texts on screen, the app's pop-up lists and dialogs. */
abstract class Bank extends Host {
	/** Logs in, goes home, opens the account centre and taps its entry (R.id.tas_sign or R.id.tas_access_glod). */
	MainFragmentActivity open(String account, String password, int entry) {
		// Follows the same path as LogoutTest to the account centre, with a short run after each
		// tap, then taps the requested entry.
		MainFragmentActivity main = loginTrade(account, password);
		main.findViewById(R.id.MainButton).performClick();
		run(200);
		main.findViewById(R.id.tas_home_unload).performClick();
		run(200);
		main.findViewById(entry).performClick();
		run(200);
		return main;
	}

	/** The texts of the newest visible fragment of that class, anywhere in the activity. */
	static String page(MainFragmentActivity main, Class<? extends Fragment> type) {
		// A one-element array lets the recursive visit overwrite the result. It starts empty,
		// which waitFor reads as nothing found yet.
		String[] seen = { "" };
		visit(main.getSupportFragmentManager().getFragments(), type, seen);
		return seen[0];
	}

	/** The view with that id inside the newest visible fragment of that class. */
	static View view(MainFragmentActivity main, Class<? extends Fragment> type, int id) {
		Fragment[] found = { null };
		find(main.getSupportFragmentManager().getFragments(), type, found);
		// Returns null when no visible fragment of that class exists.
		return found[0] == null ? null : found[0].getView().findViewById(id);
	}

	private static void find(java.util.List<Fragment> list, Class<? extends Fragment> type, Fragment[] found) {
		if (list == null) return;
		for (Fragment f : list) {
			if (f == null) continue;
			// Parents are tested before their children and later entries overwrite earlier ones,
			// so the last visible match in depth-first order is kept.
			if (type.isInstance(f) && f.isVisible()) found[0] = f;
			find(f.getChildFragmentManager().getFragments(), type, found);
		}
	}

	private static void visit(java.util.List<Fragment> list, Class<? extends Fragment> type, String[] seen) {
		if (list == null) return;
		for (Fragment f : list) {
			if (f == null) continue;
			if (type.isInstance(f) && f.isVisible()) seen[0] = shownTexts(f.getView());
			visit(f.getChildFragmentManager().getFragments(), type, seen);
		}
	}

	boolean waitFor(MainFragmentActivity main, Class<? extends Fragment> type, String... expected) {
		return runUntil(8000, () -> {
			String s = page(main, type);
			// An empty page means no visible fragment yet, so the wait goes on. Otherwise every
			// expected piece must occur somewhere in the texts.
			if (s.isEmpty()) return false;
			for (String e : expected) if (!s.contains(e)) return false;
			return true;
		});
	}

	/** Taps the row with that text in the newest pop-up list the app showed. */
	void pick(String text) {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.tas_deposit_banks);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A row matches only when its adapter item's toString equals the text exactly.
			if (text.equals(list.getAdapter().getItem(i).toString())) {
				// performItemClick with the row's view and position fires the list's item
				// listener, as a tap on that row would.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				run(100);
				return;
			}
		}
		// A text missing from the list fails the test at once.
		throw new AssertionError(text + " not in the pop-up list");
	}

	/** The dialogs shown, when dialog(text) found none. */
	String shown = "";

	/** The showing dialog whose message holds text, waited for; null if none comes. */
	AlertDialog dialog(String text) {
		AlertDialog[] seen = { null };
		runUntil(8000, () -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// Only dialogs still showing can match. Dismissed ones remain in getShownDialogs,
				// and skipping them keeps an old success dialog from matching again.
				TextView m = d.isShowing() ? d.findViewById(android.R.id.message) : null;
				// When several showing dialogs match, the last one in the list is kept.
				if (d instanceof AlertDialog && m != null && m.getText().toString().contains(text)) seen[0] = (AlertDialog) d;
			}
			return seen[0] != null;
		});
		if (seen[0] == null) {
			// shown is rebuilt only on failure, marking the dialogs still showing and naming a
			// dialog itself where it has no message view. After a success it keeps its earlier
			// value.
			shown = "";
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				TextView m = d.findViewById(android.R.id.message);
				shown += (d.isShowing() ? "[showing] " : "") + (m == null ? d : m.getText()) + "; ";
			}
		}
		return seen[0];
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
