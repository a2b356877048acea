/*
 * Runs IntervalCountDown subclasses on the paused main looper and records each tick and the finish
 * with its elapsed time. It checks when ticks fall, that an uneven total still finishes exactly at
 * the total, and what a cancel or restart from inside onTick does. In PAUSED mode nothing runs
 * until clock idles the looper, so the recorded times are exact.
 */
package com.calrafen.tas.links;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.calrafen.tas.global.IntervalCountDown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules of the app's count-down timers (IntervalCountDown/TimerHandler), measured on Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TimerRulesTest {
	/** Records "tick@elapsed" and "finish@elapsed" (ms since start); onTick may act on the timer. */
	static class Recorder extends IntervalCountDown {
		final List<String> seen = new ArrayList<>();
		long t0;
		Runnable onTickAction;

		Recorder(long total, long interval) {
			super(total, interval);
		}

		Recorder begin() {
			// t0 is read before start, so a tick run at once records 0 and a delayed first tick
			// shows its delay.
			t0 = SystemClock.elapsedRealtime();
			start();
			return this;
		}

		@Override
		public void onTick(long left) {
			seen.add("tick@" + (SystemClock.elapsedRealtime() - t0));
			if (onTickAction != null) onTickAction.run();
		}

		@Override
		public void onFinish() {
			seen.add("finish@" + (SystemClock.elapsedRealtime() - t0));
		}
	}

	private static void clock(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void ticksAtStartAndEachIntervalThenFinishes() {
		// 60000 over 30000 gives ticks at 0 and 30000 and a finish at 60000; no tick accompanies
		// the finish.
		Recorder heartbeat = new Recorder(60000, 30000).begin(); // QuoteRefreshTimer's 60 s / 30 s
		clock(70000);
		assertEquals(List.of("tick@0", "tick@30000", "finish@60000"), heartbeat.seen);

		Recorder late = new Recorder(60000, 30000).begin(); // started on another thread: the main looper runs it 5 ms later
		// Moving the clock 5 ms before the looper runs shifts every tick by 5, while the finish
		// still lands at 60000 from the start.
		org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(5));
		clock(70000);
		assertEquals(List.of("tick@5", "tick@30005", "finish@60000"), late.seen);

		// 2500 over 1000: ticks at 0, 1000 and 2000, then the 500 ms remainder ends in the finish
		// at 2500.
		Recorder uneven = new Recorder(2500, 1000).begin(); // the last half interval ticks too
		clock(5000);
		assertEquals(List.of("tick@0", "tick@1000", "tick@2000", "finish@2500"), uneven.seen);
	}

	@Test
	public void cancelOrRestartInsideOnTickHolds() {
		Recorder stops = new Recorder(2000, 1000);
		// A cancel in the first tick stops everything: no later tick and no finish.
		stops.onTickAction = stops::cancel; // QuoteRefreshTimer in state 0, PushReconnectTimer once connected
		stops.begin();
		clock(5000);
		assertEquals(List.of("tick@0"), stops.seen);

		Recorder restarts = new Recorder(2000, 1000);
		restarts.onTickAction = () -> {
			// seen.size() is 2 only during the second tick, at 1000, so the restart happens once.
			// The restarted count ticks again at 1000, then at 2000, and finishes 2000 after the
			// restart, at 3000.
			if (restarts.seen.size() == 2) { // a 10001004 in the middle: the count starts again, once
				restarts.cancel();
				restarts.start();
			}
		};
		restarts.begin();
		clock(5000);
		assertEquals(List.of("tick@0", "tick@1000", "tick@1000", "tick@2000", "finish@3000"), restarts.seen);
	}
}
