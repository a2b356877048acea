/*
 * Starts the main screen, which checks for an update, and covers three outcomes of the update
 * data. A newer optional version opens UnForceUpDataActivity with both versions and the notes. A
 * forced one opens ForceUpDataActivity. A version that is not newer leaves the main screen on top.
 */
package com.calrafen.tas.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.R;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;
import com.taldevan.smaetrader.mobile_core.funUpData.activity.ForceUpDataActivity;
import com.taldevan.smaetrader.mobile_core.funUpData.activity.UnForceUpDataActivity;

import org.junit.Test;

/** The update check when the main screen starts. */
public class UpdateCheckTest extends Host {

	@Test
	public void newerVersionOpensTheUpdateDialog() {
		start(new Intent(app(), MainFragmentActivity.class));
		assertTrue(runUntil(10000, () -> top() instanceof UnForceUpDataActivity));
		Activity dialog = top();
		assertEquals("1.0", text(dialog, R.id.lib_local_version));
		assertEquals("1.1", text(dialog, R.id.lib_server_version));
		assertEquals("修复已知问题，提升稳定性。", text(dialog, R.id.lib_updata_content));

		dialog.findViewById(R.id.lib_cancel).performClick();
		assertTrue(runUntil(2000, () -> top() instanceof MainFragmentActivity));
	}

	@Test
	public void versionThatIsNotNewerLeavesTheMainScreen() throws Exception {
		restartStubs(data -> data.getAsJsonObject("update").addProperty("LastVersionCode", "1"));
		Activity main = start(new Intent(app(), MainFragmentActivity.class));
		// With nothing offered there is no screen to wait for, so the end is taken from
		// FunUpDataService stopping itself.
		assertTrue("check ended", runUntil(10000, () -> checkEnded()));
		// A short run lets any late screen start before top() is compared.
		run(200);
		assertSame(main, top());
	}

	@Test
	public void forcedUpdateOpensTheForcedDialog() throws Exception {
		restartStubs(data -> data.getAsJsonObject("update").addProperty("Type", "1"));
		start(new Intent(app(), MainFragmentActivity.class));
		assertTrue(runUntil(10000, () -> top() instanceof ForceUpDataActivity));
	}

	private boolean checkEnded() {
		// Any started FunUpDataService that stopped itself counts.
		return services.stream().anyMatch(s -> s instanceof FunUpDataService && shadowOf(s).isStoppedBySelf());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
