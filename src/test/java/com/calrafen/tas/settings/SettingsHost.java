/*
 * Walks a logged-in user to the settings screen: settings() logs in, opens the home menu and taps
 * the settings icon. It keeps the activity in main, so page() and tap() work on that same screen
 * and must only be called after settings().
 */
package com.calrafen.tas.settings;

import android.view.View;
import android.view.ViewGroup;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Settings.TasSettingsMain;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.view.MainFragmentActivity;

/** Steps shared by the settings tests: the settings screen as a new user reaches it from the home menu. */
abstract class SettingsHost extends Host {
	MainFragmentActivity main;

	/** Logs in (the home menu needs it), taps 首页, then the 设置 icon of the home grid. */
	MainFragmentActivity settings() {
		main = loginTrade("10001", "123456");
		main.findViewById(R.id.MainButton).performClick();
		run(300);
		// homeIconIds[0][5] is the tag of the sixth icon on the first grid page. The search starts
		// at the decor view so that any shown copy is found.
		View icon = withTag(main.getWindow().getDecorView(), AppConfig.homeIconIds[0][5]);
		icon.performClick();
		run(300);
		return main;
	}

	/** The settings screen now shown in TasSettingsMain's container. */
	android.support.v4.app.Fragment page() {
		// The cast holds only while TasSettingsMain is the fragment tagged trade. If another
		// screen took that tag, this fails with a ClassCastException.
		TasSettingsMain host = (TasSettingsMain) main.getSupportFragmentManager().findFragmentByTag("trade");
		return host.getChildFragmentManager().findFragmentById(R.id.tas_settings_container);
	}

	/** Taps the settings item with this id, or 返回, and lets the screen change. */
	void tap(int id) {
		main.findViewById(id).performClick();
		run(300);
	}

	/**
	 * Searches depth-first, the parent before its children and the children in order, and returns
	 * the first shown view whose tag equals tag. A hidden match is passed over, but its children
	 * are still searched. Returns null if nothing matches.
	 */
	static View withTag(View v, Object tag) {
		if (tag.equals(v.getTag()) && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withTag(((ViewGroup) v).getChildAt(i), tag);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
