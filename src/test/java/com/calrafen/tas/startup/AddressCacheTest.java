/*
 * Tests ServiceAddressCache directly with a fixed address list. It checks the entry chosen for
 * each service type, the URL form each type gets, the retry count, and the overall state for a set
 * of required types.
 */
package com.calrafen.tas.startup;

import static org.junit.Assert.assertEquals;

import com.calrafen.tas.business.control.identification.ServiceAddresses;
import com.message.tas.address.ServiceAddressCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules identification rests on: which of the handed-out addresses the app uses for each service type. */
@RunWith(RobolectricTestRunner.class)
public class AddressCacheTest {

	private static ServiceAddresses address(int type, String uri, String state, String online) {
		ServiceAddresses a = new ServiceAddresses();
		a.setServiceTypeId(String.valueOf(type));
		a.setUri(uri);
		a.setState(state);
		a.setMax("1000");
		a.setOnline(online);
		a.setServiceProvider("1"); // the line in use (PreferenceStore slot count, 1 when unset)
		return a;
	}

	@Test
	public void chosenByTypeStateAndFreeConnections() {
		ServiceAddressCache cache = new ServiceAddressCache();
		// Free connections are Max minus Online. That gives 1000 - 991 = 9 and 1000 - 990 = 10, so
		// port 82 wins for type 26.
		cache.update(new ArrayList<>(Arrays.asList(
				address(26, "127.0.0.1:81", "0", "991"),   // 9 connections free
				address(26, "127.0.0.1:82", "0", "990"),   // 10 free: preferred
				address(28, "127.0.0.1:83", "1", "0"),     // not in service
				address(9, "127.0.0.1:84", "0", "0"),
				address(25, "127.0.0.1:85", "0", "0"))));

		assertEquals("http://127.0.0.1:82/BusinessService", cache.getUrl(26));
		// Type 28 has only a State 1 entry, so it gets no address: getUrl gives an empty string,
		// while get gives null.
		assertEquals("", cache.getUrl(28));
		assertEquals(null, cache.get(28));
		assertEquals("http://127.0.0.1:84/NewsApplicationService", cache.getUrl(9));
		assertEquals("ws://127.0.0.1:85/BusinessService", cache.getUrl(25));
		assertEquals(2, cache.getRetryCount(26));

		cache.setServiceTypes(new ArrayList<>(Arrays.asList(25, 26)));
		// The state is 1 while every required type has an address. Adding 28, which has none,
		// drops it to 0.
		assertEquals(1, cache.getState());
		cache.setServiceTypes(new ArrayList<>(Arrays.asList(25, 26, 28)));
		assertEquals(0, cache.getState());
	}
}
