package com.calrafen.tas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.calrafen.tas.global.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.Stubs;

/**
 * The host's part that Robolectric leaves to its caller: starts the stand-in servers and points the app at them,
 * launches activities and runs the services the app starts, and lets the main looper run while replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class Host {
	protected Stubs stubs;
	protected final List<Activity> activities = new ArrayList<>();
	private final List<Service> services = new ArrayList<>();

	@Before
	public void startStubs() throws Exception {
		stubs = Stubs.start();
		AppConfig.serverUrls[0] = stubs.identificationUrl();
		AppConfig.updateInfoUrl = stubs.updateInfoUrl();
	}

	@After
	public void stopStubs() {
		stubs.stop();
	}

	protected Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the activity the launcher would start, as the manifest declares it. */
	protected Activity launch() {
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	protected Activity start(Intent intent) {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent).setup();
		activities.add(c.get());
		return c.get();
	}

	/** The newest activity that is not finishing. */
	protected Activity top() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (!activities.get(i).isFinishing()) {
				return activities.get(i);
			}
		}
		return null;
	}

	/** Runs the main looper and the app's started activities and services for up to ms, or until done. */
	protected boolean runUntil(long ms, BooleanSupplier done) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			pump();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return done.getAsBoolean();
	}

	protected void run(long ms) {
		runUntil(ms, () -> false);
	}

	private void pump() {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			services.add(Robolectric.buildService(serviceClass(intent), intent).create().startCommand(0, 0).get());
		}
		for (Activity a : new ArrayList<>(activities)) {
			while ((intent = shadowOf(a).getNextStartedActivity()) != null) {
				start(intent);
			}
		}
		while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
			start(intent);
		}
	}

	/** Draws the activity's window into target/screens/name.png. */
	protected void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Service> serviceClass(Intent intent) {
		try {
			return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
