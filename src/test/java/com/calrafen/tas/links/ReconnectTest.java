/*
 * Logs in and records what the name line shows, with the status code, at each change. It drops the
 * trade link and checks three things: the reconnect notice was shown at status 2, one more login
 * frame 131293 went out, and status returns to 1 with the original name. Then it drops the two
 * /PhoneService links and checks that both sessions return, the push link subscribes again with
 * 10001001, and quote times move forward. The business reconnect delay is static, so it is lowered
 * here and restored in @After.
 */
package com.calrafen.tas.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.global.BusinessTasService;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;
import com.message.tas.session.TradeSession;

import org.junit.Test;

/** The stand-in drops the trade link, then the quote links (trade push and business): the app shows its reconnect notice, reconnects, logs in again, and quotes resume. */
public class ReconnectTest extends Host {
	private long sent(String funCode) {
		return stubs.frames.stream().filter(funCode::equals).count();
	}

	@Test
	public void droppedLinksAreReconnectedAndTheAccountLogsInAgain() throws Exception {
		MainFragmentActivity main = loginTrade("10001", "123456");
		TextView name = main.findViewById(R.id.main_userName);
		String shown = name.getText().toString();
		String notice = main.getString(R.string.reconnect_notice);
		long logins = sent("131293");
		// A copy-on-write list lets the test poll it while the watcher adds entries. Each entry is
		// text@status; for example, the notice shown at status 2 is recorded as notice + "@2".
		java.util.List<String> names = new java.util.concurrent.CopyOnWriteArrayList<>(); // what the name line shows, with the state then
		name.addTextChangedListener(new android.text.TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) { names.add(s + "@" + GlobalApplication.getInstance().getStatusCode()); }
			public void afterTextChanged(android.text.Editable s) {}
		});

		// Exactly one link uses /BusinessService, and the next wait shows it is the
		// websocket_trade session.
		assertEquals(1, stubs.dropLinks("/BusinessService"));
		assertTrue(idleUntil(3000, () -> !GlobalApplication.getInstance().getSocketManager().getSession("websocket_trade").isConnected()));
		// the trade check timer (0.5 s), started on the link's own thread once it has seen the drop, shows the notice;
		// the reconnect (login again) may already be through: the notice is looked for among what was shown
		assertTrue("the reconnect notice shows while the link is down (state 2)", runUntil(3000, () -> names.contains(notice + "@2")));
		// logins + 1 requires exactly one new login for the reconnect, not none and not a repeat;
		// the notice must also have left the name line.
		assertTrue("the app connects and logs in again", runUntil(10000, () -> sent("131293") == logins + 1
				&& GlobalApplication.getInstance().getStatusCode() == 1 && !notice.equals(name.getText().toString())));
		assertEquals(shown, name.getText().toString());

		// the quote push link and the business quote link (both on /PhoneService) drop together; the business
		// link's subscription and the board's ticks are checked in BusinessReconnectTest
		BusinessTasService.reconnectDelay = 300; // the business service's reconnect delay (5 s)
		// Both links must be up before the drop, or the drop count and the later up checks would
		// concern the wrong sessions.
		assertTrue("both quote links are up", runUntil(5000, () -> linkUp("websocket_business") && linkUp("websocket_trade_push")));
		run(1000); // the trade push link the new login opened has settled
		stubs.frames.clear();
		// At least two links drop, since the push link and the business link share /PhoneService.
		assertTrue(stubs.dropLinks("/PhoneService") >= 2);
		assertTrue(runUntil(3000, () -> !linkUp("websocket_business")));
		assertTrue("both are opened again and the trade push link subscribes again", runUntil(10000, () -> sent("10001001") >= 1
				&& linkUp("websocket_trade_push") && linkUp("websocket_business")));
		String before = newestQuote();
		// A later AtTime than before shows that new pushed quotes were stored after the reconnect.
		assertTrue("pushed quotes arrive again", runUntil(6000, () -> newestQuote().compareTo(before) > 0));
	}

	@org.junit.After
	public void restoreDelay() {
		BusinessTasService.reconnectDelay = 5000;
	}

	private static boolean linkUp(String key) {
		TradeSession s = GlobalApplication.getInstance().getSocketManager().getSession(key);
		return s != null && s.isConnected();
	}

	/** The latest AtTime among the app's quotes (yyyy-MM-ddTHH:mm:ss sorts as text). */
	private static String newestQuote() {
		// Null AtTime values are skipped; the result is the greatest by String.compareTo, which
		// matches time order for this fixed-width format.
		String newest = "";
		for (com.calrafen.tas.trade.data.MarketData m : GlobalApplication.getInstance().getQuoteMap().values()) {
			if (m.getAtTime() != null && m.getAtTime().compareTo(newest) > 0) newest = m.getAtTime();
		}
		return newest;
	}
}
