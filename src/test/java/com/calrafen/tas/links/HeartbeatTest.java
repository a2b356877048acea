package com.calrafen.tas.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrafen.tas.Host;

import org.junit.Test;

import java.time.Duration;

/** After trade login the server's 10001004 makes the app heartbeat (10001003) at once, and not again within the 30 s interval. */
public class HeartbeatTest extends Host {
	private long beats() {
		return stubs.frames.stream().filter("10001003"::equals).count();
	}

	/** Moves Robolectric's clock on (the timers run on it), then lets the frames reach the stand-in. */
	private void clock(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void heartbeatEachIntervalAndTheServersCheckInRestartsIt() {
		stubs.checkInAfter(600000); // the server's own 10001004 beat stays away: the test gives it
		loginTrade("10001", "123456");
		long n = beats();

		stubs.checkIn(); // 10001004: the check-in time is reset, the app checks in at once
		assertTrue("a heartbeat answers the server's check-in", runUntil(10000, () -> beats() >= n + 1));
		clock(28000);
		run(300);
		assertEquals("none before the interval", n + 1, beats());
	}
}
