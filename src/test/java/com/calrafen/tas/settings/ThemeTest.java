/*
 * Switches from the default dark theme to light and back, checking the stored choice, the theme's
 * text colour, the trade tab bar and the buy/sell switch each time. The colour helpers leave
 * settings and open other screens. So settings-page checks come before them, and the way back to
 * the theme page is walked again before switching back.
 */
package com.calrafen.tas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.fragment.Settings.TasSettingThemeChangeFragment;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.TabPageIndicator;

import org.junit.Test;

/** The dark/light theme switch. */
public class ThemeTest extends SettingsHost {

	@Test
	public void lightThemeRebuildsTheMainScreenAndRecoloursTheWidgets() throws Exception {
		settings();
		tap(R.id.tas_theme_settings);
		assertTrue(((RadioButton) main.findViewById(R.id.tas_theme_black)).isChecked());
		tap(R.id.tas_theme_white);
		screenshot(main, "theme-light");
		// the main screen is rebuilt in the light theme and the theme page is open again
		assertEquals(1, new PreferenceStore().getCtCount());
		// Resolved through main's own theme, so this colour only changes if main was rebuilt in
		// the light theme.
		assertEquals(0xff333333, themeTextColour());
		// This must run before tradeTabColour, which moves to the trade screen and replaces the
		// settings page.
		assertTrue(page() instanceof TasSettingThemeChangeFragment);
		assertTrue(((RadioButton) main.findViewById(R.id.tas_theme_white)).isChecked());
		assertEquals(0xff333333, tradeTabColour());
		assertEquals(0xff333333, buySellSwitchColour());

		// The helpers left the open screen showing, so the path home menu, settings icon, theme
		// page is repeated.
		main.findViewById(R.id.MainButton).performClick();
		run(300);
		withTag(main.getWindow().getDecorView(), com.calrafen.tas.global.AppConfig.homeIconIds[0][5]).performClick();
		run(300);
		tap(R.id.tas_theme_settings);
		tap(R.id.tas_theme_black);
		// Mirrors the light case: a new PreferenceStore read 1 after light and must read 0 after
		// dark.
		assertEquals(0, new PreferenceStore().getCtCount());
		assertEquals(0xffffffff, themeTextColour());
		assertEquals(0xffffffff, tradeTabColour());
		assertEquals(0xffffffff, buySellSwitchColour());
	}

	/** The text colour of the buy/sell switch (a SwitchButton) on the open screen reached from the trade screen. */
	private int buySellSwitchColour() {
		// Taps tas_open on whatever is shown, so it relies on tradeTabColour having just opened
		// the trade screen. btn_right is looked up inside the switch by the library's id.
		tap(R.id.tas_open);
		return ((TextView) main.findViewById(R.id.buyorsell_switch2).findViewById(com.taldevan.smaetrader.mobile_core.R.id.btn_right))
				.getCurrentTextColor();
	}

	/**
	 * Looks up the attribute in the current theme to get a colour resource id, then reads that
	 * colour. The result shows which theme main carries now.
	 */
	private int themeTextColour() {
		TypedValue value = new TypedValue();
		main.getTheme().resolveAttribute(R.attr.tas_normal_textcolor, value, true);
		return main.getResources().getColor(value.resourceId);
	}

	/** The text colour of the second tab (汇总) of the trade screen's tab bar. */
	private int tradeTabColour() {
		main.findViewById(R.id.TraderButton).performClick();
		run(500);
		TabPageIndicator tabs = (TabPageIndicator) findIndicator((ViewGroup) main.getWindow().getDecorView());
		// Child 0 of the indicator holds the tabs, and its child 1 is the second tab. This needs
		// at least two tabs.
		return ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1)).getCurrentTextColor();
	}

	/**
	 * Like withTag, but it matches the first shown TabPageIndicator and never tests group itself.
	 */
	private static android.view.View findIndicator(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			android.view.View v = group.getChildAt(i);
			if (v instanceof TabPageIndicator && v.isShown()) {
				return v;
			}
			if (v instanceof ViewGroup) {
				android.view.View found = findIndicator((ViewGroup) v);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
