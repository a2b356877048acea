/*
 * Exercises updating against the stubs: the manual check from settings, the start-up check, the
 * offer screen, the download with its notification and the install intent. Before each test,
 * storage reads as mounted and the downloader's singleton is cleared. downloadIsInstalled compares
 * the installer's file byte for byte with what FunUpDataService.apkUrl serves.
 */
package com.calrafen.tas.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.calrafen.tas.R;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;
import com.taldevan.smaetrader.mobile_core.funUpData.activity.UnForceUpDataActivity;
import com.taldevan.smaetrader.mobile_core.funUpData.control.UpdateNotifier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Checking for an update by hand from the settings screen, the download and the installer. */
public class UpdateTest extends SettingsHost {

	@Before
	public void storageMounted() throws Exception {
		// The downloaded package ends up in a file handed to the installer, so external storage is
		// reported mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// each test is a new process: the downloader's singleton of an earlier test is gone
		java.lang.reflect.Field instance = UpdateNotifier.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// A static field takes null as the receiver in Field.set. The second null clears the held
		// instance.
		instance.set(null, null);
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		settings();
		checkByHand();
		assertTrue("update offer", runUntil(10000, () -> top() instanceof UnForceUpDataActivity));
		// The wait dialog of the manual check must already be closed once the offer is on top.
		assertFalse("waiting ended", ShadowDialog.getLatestDialog().isShowing());
		downloadIsInstalled();
	}

	@Test
	public void downloadWithoutContentLengthEndsInTheInstaller() throws Exception {
		// The flag goes into the update data before the stubs restart. The offer then comes from
		// the start-up check, not from settings.
		restartStubs(data -> data.getAsJsonObject("update").addProperty("ApkChunked", true));
		start(new Intent(app(), MainFragmentActivity.class)); // the start-up check offers it
		assertTrue("update offer", runUntil(10000, () -> top() instanceof UnForceUpDataActivity));
		downloadIsInstalled();
	}

	@Test
	public void checkWithoutNewerVersionOrWithoutServer() throws Exception {
		restartStubs(data -> data.getAsJsonObject("update").addProperty("LastVersionCode", "1"));
		settings();
		// same version as installed: the wait ends and nothing is offered
		checkByHand();
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(runUntil(5000, () -> !waiting.isShowing()));
		run(300);
		assertTrue(top() instanceof MainFragmentActivity);
		// the update server does not answer: the wait ends and the app says so
		AppConfig.updateInfoUrl = stubs.updateInfoUrl().replace("GetUpdateInfo", "Gone");
		// Cleared so that the toast awaited below can only come from this second check.
		ShadowToast.reset();
		checkByHand();
		Dialog waiting2 = ShadowDialog.getLatestDialog();
		assertTrue(runUntil(5000, () -> ShadowToast.getLatestToast() != null));
		assertEquals(main.getString(R.string.tas_updata_connect_error), ShadowToast.getTextOfLatestToast());
		assertFalse(waiting2.isShowing());
		assertTrue(top() instanceof MainFragmentActivity);
	}

	/** Taps 检查更新 and lets the wait dialog come up. */
	private void checkByHand() {
		run(1000); // the start-up check has ended
		tap(R.id.tas_updata_vresion);
	}

	/** Taps 立即更新 in the offer: the package is fetched with a notification, then handed to the installer. */
	private void downloadIsInstalled() throws Exception {
		// No run happens between the click and the notification count, so the notification must be
		// posted by the click itself.
		top().findViewById(com.taldevan.smaetrader.mobile_core.R.id.lib_updata).performClick();
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		// The first intent in toOtherApps is taken as the installer hand-off. It must be a VIEW
		// intent with the package MIME type.
		assertTrue("installer opened", runUntil(15000, () -> !toOtherApps.isEmpty()));
		Intent install = toOtherApps.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		byte[] served;
		// The expected bytes are fetched again from the same URL, so the comparison holds whatever
		// package the stubs serve.
		try (InputStream in = new URL(FunUpDataService.apkUrl).openStream()) {
			served = in.readAllBytes();
		}
		assertArrayEquals(served, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		// The notification must be removed within 2 s after the hand-off.
		assertTrue("notification removed", runUntil(2000, () -> shadowOf(nm).getAllNotifications().isEmpty()));
	}
}
