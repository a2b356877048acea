/*
 * Marks the shadow ConnectivityManager's active network as disconnected before starting the main
 * screen. It then waits for an alert whose message equals TIMED_OUT, checks the alert's title and
 * that only the positive button is visible, and taps that button to close it. The prompt appears
 * asynchronously after the screen starts, so shown is polled.
 */
package com.calrafen.tas.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** With the network down the main screen checks it on showing and says so in the app's own prompt, whose only button (OK) closes it. */
public class NoNetworkTest extends Host {
	/**
	 * Compared with equals against the message view's text, so it must match exactly.
	 */
	private static final String TIMED_OUT = "\u8fde\u63a5\u8d85\u65f6"; // the prompt's text as BaseActivity's handler writes it

	/** The showing dialog with that message, or null. */
	private static AlertDialog shown(String message) {
		// getShownDialogs can include dialogs since dismissed, so isShowing filters those out. A
		// dialog without a message view gives null and is skipped.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView m = d.isShowing() ? d.findViewById(android.R.id.message) : null;
			if (d instanceof AlertDialog && m != null && message.equals(m.getText().toString())) return (AlertDialog) d;
		}
		return null;
	}

	@Test
	public void noNetworkShowsThePromptAndOkClosesIt() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The arguments give type Wi-Fi, subtype 0, available true and state DISCONNECTED, so a
		// network is reported but is not connected.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		MainFragmentActivity main = (MainFragmentActivity) start(new Intent(app(), MainFragmentActivity.class));
		assertTrue("the no-network prompt", runUntil(5000, () -> shown(TIMED_OUT) != null));
		AlertDialog prompt = shown(TIMED_OUT);
		assertEquals(main.getString(R.string.prompt_str), shadowOf(prompt).getTitle().toString());
		// On AlertDialog, an OK-only prompt shows as a negative button that exists but is GONE.
		assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility()); // no other choice than OK
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(300);
		assertFalse("OK closes it", prompt.isShowing());
	}
}
