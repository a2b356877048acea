/*
 * Checks that the quote board's first-row time keeps changing, then drops the business links on
 * the stub server. The app's websocket_business session must go down, come back and send 10001001
 * again, after which the board's time changes again. reconnectDelay is static, so the test
 * shortens it and @After restores it for the tests that follow.
 */
package com.calrafen.tas.links;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.global.BusinessTasService;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.quotes.Quotes;
import com.message.tas.session.TradeSession;

import org.junit.After;
import org.junit.Test;

/** The stand-in drops the business quote link under the quotes board: the app opens it again, subscribes again, and the board's live ticks resume. */
public class BusinessReconnectTest extends Quotes {
	private long sent(String funCode) {
		// Counts frames whose function code equals funCode. Frames are cleared before the drop, so
		// only traffic of the reconnect is counted.
		return stubs.frames.stream().filter(funCode::equals).count();
	}

	private static boolean linkUp(String key) {
		TradeSession s = GlobalApplication.getInstance().getSocketManager().getSession(key);
		return s != null && s.isConnected();
	}

	private static String rowTime(ListView board) {
		return ((TextView) board.getChildAt(0).findViewById(R.id.tas_market_time)).getText().toString();
	}

	@Test
	public void quotesBoardTicksResumeAfterTheBusinessLinkDrops() {
		ListView board = board();
		assertTrue(board.getChildCount() > 0);
		String first = rowTime(board);
		// Ticks must already reach the board before anything is dropped; otherwise the final check
		// would prove nothing about resuming.
		assertTrue("live ticks move the board", runUntil(10000, () -> !first.equals(rowTime(board))));

		BusinessTasService.reconnectDelay = 300; // the business service's reconnect delay (5 s)
		stubs.frames.clear();
		assertTrue(stubs.dropLinks("/PhoneService") >= 1); // the business links (no trade login)
		// Seeing the link down first keeps the next wait from passing on the old, still-open
		// session.
		assertTrue(runUntil(3000, () -> !linkUp("websocket_business")));
		assertTrue("the business link opens again and subscribes again", runUntil(10000, () -> linkUp("websocket_business") && sent("10001001") >= 1));
		String after = rowTime(board);
		assertTrue("live ticks move the board again", runUntil(10000, () -> !after.equals(rowTime(board))));
	}

	@After
	public void restoreDelay() {
		BusinessTasService.reconnectDelay = 5000;
	}
}
