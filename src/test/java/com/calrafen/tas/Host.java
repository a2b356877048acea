/*
 * Base class for Robolectric tests that drive the whole app. Before each test it starts the Stubs
 * servers and points AppConfig's identification and update URLs at them. After each test it resets
 * the application's login state, clears EventBus listeners, tears down every started screen and
 * service, and stops the servers. Robolectric only records startActivity and startService, so pump
 * turns those records into real controllers. runUntil alternates looper time, pump and a condition
 * check. The UI helpers on top walk the app as a user would, from launch through the trade login.
 */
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
	/**
	 * Keeps finished activities too; top skips the ones that are finishing.
	 */
	protected final List<Activity> activities = new ArrayList<>();
	protected final List<Service> services = new ArrayList<>();
	/**
	 * Service controllers still running. pump sends repeated start commands to them and drops them
	 * on stopService.
	 */
	private final List<org.robolectric.android.controller.ServiceController<? extends Service>> running = new ArrayList<>();
	/**
	 * Activity controllers in start order, destroyed newest first after each test.
	 */
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	@Before
	public void startStubs() throws Exception {
		stubs = Stubs.start();
		AppConfig.serverUrls[0] = stubs.identificationUrl();
		AppConfig.updateInfoUrl = stubs.updateInfoUrl();
	}

	@After
	public void stopStubs() throws InterruptedException {
		// The process ends: its links make no reconnect into the next test, and its listeners go.
		com.calrafen.tas.global.GlobalApplication.getInstance().setSyncFlag(0);
		com.calrafen.tas.global.GlobalApplication.getInstance().setLoginState(0);
		com.calrafen.tas.messaging.EventBus.listeners.clear();
		// Newest first, so screens close in reverse start order. A screen that fails to close is
		// printed, and the rest still close.
		for (int i = screens.size() - 1; i >= 0; i--) {
			try {
				screens.get(i).pause().stop().destroy(); // the user leaves: the app's screens end
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		for (org.robolectric.android.controller.ServiceController<? extends Service> c : running) {
			try {
				c.destroy(); // the process ends: its services end with it
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		stubs.stop();
		Thread.sleep(500); // the links' close events arrive while nothing reconnects
	}

	/** Restarts the stand-ins with stubs/stubs-data.json as changed by edit (a server in another state). */
	protected void restartStubs(java.util.function.Consumer<com.google.gson.JsonObject> edit) throws Exception {
		// The default data file is read relative to the working directory, so tests must run from
		// the project root.
		com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(
				new String(java.nio.file.Files.readAllBytes(new File("stubs/stubs-data.json").toPath()), "UTF-8")).getAsJsonObject();
		edit.accept(data);
		File file = File.createTempFile("stubs-data", ".json");
		file.deleteOnExit();
		java.nio.file.Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
		// The old servers stop before the new ones start, and both URLs are read again from the
		// new instance.
		stubs.stop();
		stubs = Stubs.start(file.getPath());
		AppConfig.serverUrls[0] = stubs.identificationUrl();
		AppConfig.updateInfoUrl = stubs.updateInfoUrl();
	}

	protected Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the activity the launcher would start, as the manifest declares it. */
	protected Activity launch() {
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	/** Intents the app sent to other apps (no component, e.g. the package installer): recorded, not started. */
	protected final List<Intent> toOtherApps = new ArrayList<>();

	protected Activity start(Intent intent) {
		// An intent without a component cannot be mapped to a class here, so it is only recorded.
		if (intent.getComponent() == null) {
			toOtherApps.add(intent);
			return null;
		}
		// setup runs create, start, resume and visible, so the returned activity is already on
		// screen.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent).setup();
		screens.add(c);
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
		// The limit is wall-clock time. The looper's own clock moves separately, 50ms per pass.
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			// Advances the paused main looper's clock by 50ms and runs what falls due, so delayed
			// posts and timers move on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			pump();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				// The real sleep gives socket and worker threads time to post their replies.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		// One last check after the deadline counts a condition that became true during the final
		// sleep.
		return done.getAsBoolean();
	}

	/** Lets the socket threads work and runs what is due on the main looper, without moving its clock, up to ms or until done. */
	protected boolean idleUntil(long ms, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// Runs only what is already due and leaves the looper clock in place, unlike runUntil.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return done.getAsBoolean();
	}

	protected void run(long ms) {
		// The condition never holds, so this always runs for the full time.
		runUntil(ms, () -> false);
	}

	private void pump() {
		Intent intent;
		// Builds each service the app asked to start, because Robolectric only records the
		// request.
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			org.robolectric.android.controller.ServiceController<? extends Service> same = null; // a running service gets the command, as on a device
			for (org.robolectric.android.controller.ServiceController<? extends Service> c : running) {
				// The last running match by class name wins. A running service gets startCommand
				// again instead of a second instance being built.
				if (c.get().getClass().getName().equals(intent.getComponent().getClassName())) same = c;
			}
			if (same != null) {
				same.withIntent(intent).startCommand(0, 0);
				continue;
			}
			running.add(Robolectric.buildService(serviceClass(intent), intent).create().startCommand(0, 0));
			services.add(running.get(running.size() - 1).get());
		}
		while ((intent = shadowOf(app()).getNextStoppedService()) != null) { // stopService() ends the running service
			String name = intent.getComponent().getClassName();
			// destroy returns its controller, so the non-null test only makes destroy run inside
			// removeIf. Every running controller of that class is destroyed and removed.
			running.removeIf(c -> c.get().getClass().getName().equals(name) && c.destroy() != null);
		}
		// Iterates over a copy, because start adds to activities while the loop runs.
		for (Activity a : new ArrayList<>(activities)) {
			while ((intent = shadowOf(a).getNextStartedActivity()) != null) {
				start(intent);
			}
		}
		// Activities started from the application context are recorded on the application, not on
		// any activity.
		while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
			start(intent);
		}
	}

	/**
	 * The trade login screen a user meets: MainFragmentActivity (started if no activity runs yet), the update offer
	 * declined if one comes, the bottom "交易" button tapped if another screen shows.
	 */
	protected com.calrafen.tas.view.MainFragmentActivity tradeLoginScreen() {
		// Starts the main screen only when nothing runs yet, then waits up to 5 seconds for the
		// update offer. The wait simply times out if no offer comes.
		if (top() == null) {
			start(new Intent(app(), com.calrafen.tas.view.MainFragmentActivity.class));
			runUntil(5000, () -> top() instanceof com.taldevan.smaetrader.mobile_core.funUpData.activity.UnForceUpDataActivity);
		}
		if (top() instanceof com.taldevan.smaetrader.mobile_core.funUpData.activity.UnForceUpDataActivity) {
			top().findViewById(com.taldevan.smaetrader.mobile_core.R.id.lib_cancel).performClick();
			run(100);
		}
		com.calrafen.tas.view.MainFragmentActivity main = null;
		// The last unfinished MainFragmentActivity in start order is used.
		for (Activity a : activities) {
			if (a instanceof com.calrafen.tas.view.MainFragmentActivity && !a.isFinishing()) main = (com.calrafen.tas.view.MainFragmentActivity) a;
		}
		android.support.v4.app.Fragment login = main.getSupportFragmentManager().findFragmentByTag("login");
		// Taps the bottom button only when the login fragment is missing or hidden.
		if (login == null || !login.isVisible()) {
			main.findViewById(R.id.TraderButton).performClick();
			run(100);
		}
		return main;
	}

	/** Logs in to the trade account as a user does (type, tap 登录) and waits for the trade screen; fails if it does not come. */
	protected com.calrafen.tas.view.MainFragmentActivity loginTrade(String account, String password) {
		com.calrafen.tas.view.MainFragmentActivity main = tradeLoginScreen();
		((android.widget.EditText) main.findViewById(R.id.nameEdit)).setText(account);
		((android.widget.EditText) main.findViewById(R.id.passwordEdit)).setText(password);
		main.findViewById(R.id.guestLand).performClick();
		// Waits up to 60 seconds of wall time for the visible trade fragment, a status code of 1
		// and the position list, all together.
		if (!runUntil(60000, () -> {
			android.support.v4.app.Fragment trade = main.getSupportFragmentManager().findFragmentByTag("trade");
			return trade instanceof com.calrafen.tas.fragment.Trade.TradeFragment && trade.isVisible()
					&& com.calrafen.tas.global.GlobalApplication.getInstance().getStatusCode() == 1
					&& main.findViewById(R.id.tas_position_list) != null; // the tab pages are built
		})) {
			throw new AssertionError("trade login of " + account + " did not reach the trade screen");
		}
		return main;
	}

	/** A finger drawn from right to left across the view. */
	protected void swipeLeft(View view) {
		long t = android.os.SystemClock.uptimeMillis();
		// Moves from 90% to 10% of the width along the middle row in eight even steps 10ms apart.
		// On a 1000px view, x goes 900, 800, and so on down to 100.
		float y = view.getHeight() / 2f, from = view.getWidth() * 0.9f, to = view.getWidth() * 0.1f;
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 8; i++) {
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 8, y, 0));
		}
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 90, android.view.MotionEvent.ACTION_UP, to, y, 0));
	}

	/** The texts shown under v, each followed by '|'. */
	protected static String shownTexts(View v) {
		// A hidden view hides its whole subtree. The walk is depth-first in child order, so two
		// labels A and B give A|B|.
		if (v == null || v.getVisibility() != View.VISIBLE) return "";
		StringBuilder b = new StringBuilder();
		if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append('|');
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(shownTexts(((android.view.ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** The message of the alert dialog on screen, or null. */
	protected static String dialogText() {
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		// Only a dialog still showing counts; a dismissed latest dialog gives null.
		if (d == null || !d.isShowing()) return null;
		android.widget.TextView message = d.findViewById(android.R.id.message);
		return message == null ? null : message.getText().toString();
	}

	/** The first text view under v that shows text. */
	protected static View find(View v, String text) {
		// Depth-first, and the first match in child order is returned. The text must match
		// exactly.
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
			if (f != null) return f;
		}
		return null;
	}

	/** Draws the activity's window into target/screens/name.png. */
	protected void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A window not yet laid out has size 0, which createBitmap rejects, so at least 1x1 is
		// used.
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
			// The component's class must be on the test classpath, otherwise the test fails with
			// IllegalStateException.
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
