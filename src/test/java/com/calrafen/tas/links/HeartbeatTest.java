/*
 * Logs in, triggers the server's check-in by hand, and counts heartbeat frames at clock points
 * just before and just after each 30 s mark, measured from that check-in. clockTo drives the main
 * looper directly, so the timers fire at exact simulated times.
 */
package com.calrafen.tas.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.calrafen.tas.Host;

import org.junit.Test;

import java.time.Duration;

/** After trade login the app heartbeats (10001003) once per 30 s interval; the server's 10001004 restarts the interval with a heartbeat at once. */
public class HeartbeatTest extends Host {
	private long beats() {
		return stubs.frames.stream().filter("10001003"::equals).count();
	}

	/** Moves Robolectric's clock (the timers run on it) to t, running what falls due on the way. */
	private void clockTo(long t) {
		// Math.max keeps the idle duration from going negative when the clock is already past t,
		// for instance after a wait ran long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, t - SystemClock.uptimeMillis())));
	}

	@Test
	public void heartbeatEachIntervalAndTheServersCheckInRestartsIt() throws Exception {
		// Holding the server's own check-in back for 600000 ms keeps it from restarting the
		// interval during the test.
		stubs.checkInAfter(600000); // the server's own 10001004 beat stays away: the test gives it
		loginTrade("10001", "123456");
		long n = beats();

		long t0 = SystemClock.uptimeMillis();
		stubs.checkIn(); // 10001004: the check-in time is reset, the app checks in at once
		assertTrue("a heartbeat answers the server's check-in", idleUntil(10000, () -> beats() >= n + 1));
		// 29000 and 31000 straddle the 30 s mark by one second each way, so a beat that is early
		// or late breaks one of the counts.
		clockTo(t0 + 29000);
		// The condition never holds, so this simply idles 300 ms to let anything due send its
		// frame.
		idleUntil(300, () -> false);
		assertEquals("none before the interval", n + 1, beats());
		clockTo(t0 + 31000);
		assertTrue("one at the 30 s interval", idleUntil(10000, () -> beats() >= n + 2));
		clockTo(t0 + 59000);
		idleUntil(300, () -> false);
		assertEquals("none before the next interval", n + 2, beats());
		clockTo(t0 + 61000);
		assertTrue("one at the next interval", idleUntil(10000, () -> beats() >= n + 3));
		assertEquals(n + 3, beats());
	}
}
