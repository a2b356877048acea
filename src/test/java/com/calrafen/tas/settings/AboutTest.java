/*
 * Opens the settings screen through SettingsHost, shows the disclaimer dialog and closes it with
 * its positive button. It then opens the about page, checks its title and version fields and goes
 * back to the settings page.
 */
package com.calrafen.tas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Settings.TasSettingsFragment;
import com.calrafen.tas.fragment.Settings.TasSettingsFragmentAbout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The disclaimer and the about page. */
public class AboutTest extends SettingsHost {

	@Test
	public void disclaimerAndAboutAreShown() throws Exception {
		settings();
		tap(R.id.tas_disclaimer);
		// The disclaimer is an AlertDialog, read from Robolectric's record of the latest dialog.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.tas_menssage_show), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(100);
		assertFalse(dialog.isShowing());

		tap(R.id.tas_about);
		screenshot(main, "about");
		assertTrue(page() instanceof TasSettingsFragmentAbout);
		assertEquals(main.getString(R.string.about), ((TextView) main.findViewById(R.id.tas_title)).getText().toString());
		// The version code and name fields must read 1 and 1.0.
		assertEquals("1", ((TextView) main.findViewById(R.id.tas_version_code)).getText().toString());
		assertEquals("1.0", ((TextView) main.findViewById(R.id.tas_version_name)).getText().toString());
		tap(R.id.tas_back_settings);
		// tas_back_settings must put TasSettingsFragment back as the current page.
		assertTrue(page() instanceof TasSettingsFragment);
	}
}
