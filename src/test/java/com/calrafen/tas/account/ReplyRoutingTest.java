/*
 * Hands frames straight to the trade service's onResult under the websocket_trade source, then
 * watches the application's sell list to see which frames were handled. Requests are simulated
 * with serial numbers from SerialNumberManager. A reply is acted on only while a request with its
 * serial is out; it is dropped when no request waits, when the request timed out, or when the
 * serial was already answered. A frame that is not JSON is dropped without blocking later frames.
 * The FunCode 131327 notice raises the tas_load_others dialog only when its serial is 0.
 */
package com.calrafen.tas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.TasService;
import com.calrafen.tas.view.MainFragmentActivity;
import com.message.tas.serial.SerialNumber;
import com.message.tas.serial.SerialNumberManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * How the trade service routes what comes in on the trade socket: a reply goes to the handler of its FunCode only while
 * its serial number waits for it; a push (serial 0) goes to the push handlers.
 */
public class ReplyRoutingTest extends Host {
	/**
	 * Set from the started services after login. receive and the raw onResult calls both use it,
	 * so it must be found before any frame is sent.
	 */
	private TasService trade;

	/** Hands a frame to the trade service as its trade socket does when the server sends it. */
	private void receive(String funCode, String serial, String data) {
		// data is appended inside the Data object after SerialNumber, so it must begin with a
		// comma, as position's output does.
		trade.onResult("websocket_trade", "{\"FunCode\":\"" + funCode + "\",\"Data\":{\"ReturnCode\":\"0\",\"SerialNumber\":\"" + serial + "\"" + data + "}}");
	}

	private static String position(String id) {
		// One holding whose EntrustId and RelationTicket are both the given id, so the test can
		// tell which frame filled the sell list.
		return ",\"HolderDetails\":[{\"EntrustId\":\"" + id + "\",\"RelationTicket\":\"" + id + "\",\"GoodsCode\":\"AU9999\",\"TradeCode\":\"10002\","
				+ "\"BuyOrSell\":\"0\",\"Quantity\":\"1\",\"AvailQuantity\":\"1\",\"OpenPrice\":\"500.00\",\"HolderPrice\":\"500.00\","
				+ "\"UsedMargin\":\"50.00\",\"OpenTime\":\"2026-12-14T09:00:00\",\"TradeTime\":\"2026-12-14T09:00:00\",\"SlPrice\":\"0\",\"SpPrice\":\"0\"}]";
	}

	/** A request the app has out: a serial number taken and its time-out armed for the FunCode, as BaseMode.send does. */
	private static SerialNumber requestOut(String funCode) {
		SerialNumber serial = new SerialNumberManager().allocate();
		serial.getChannel().send(funCode);
		return serial;
	}

	@Test
	public void repliesAreRoutedBySerialAndFunCodeAndPushesBySerialZero() throws Exception {
		MainFragmentActivity main = loginTrade("10002", "654321");
		// If several started services are TasService instances, the last one wins.
		for (Service s : services) if (s instanceof TasService) trade = (TasService) s;
		assertTrue(GlobalApplication.getInstance().getSellList().isEmpty());

		// a reply that no request waits for is dropped
		receive("17104948", "4242", position("9000001"));
		assertTrue(GlobalApplication.getInstance().getSellList().isEmpty());

		// a reply after its request timed out is dropped; the time-out itself is told on the positions tab
		SerialNumber late = requestOut("17104947");
		// Firing the timer by hand ends the wait at once, so the reply on this serial that follows
		// finds no request waiting.
		late.getTimer().onTimeout();
		run(300);
		assertEquals(main.getString(R.string.tas_goods_detail) + main.getString(R.string.query_err), ShadowToast.getTextOfLatestToast());
		receive("17104948", String.valueOf(late.getValue()), position("9000002"));
		assertTrue(GlobalApplication.getInstance().getSellList().isEmpty());

		// a frame that is no JSON is dropped, and the trade service still takes the frames after it
		Thread bad = new Thread(() -> trade.onResult("websocket_trade", "no json"));
		bad.start();
		bad.join(5000);
		assertFalse(bad.isAlive());

		// the reply to a request out goes to the handler of its FunCode, once
		SerialNumber out = requestOut("17104947");
		// The reply's FunCode differs from the one the request sent, yet it is routed to the
		// handler of its own FunCode, which fills the sell list with holding 9000003.
		receive("17104948", String.valueOf(out.getValue()), position("9000003"));
		assertEquals(1, GlobalApplication.getInstance().getSellList().size());
		assertEquals("9000003", GlobalApplication.getInstance().getSellList().get(0).getEntrustId());
		// A second reply on the same serial, here with an empty list, is dropped because the
		// serial stopped waiting after the first. The list keeps its one entry.
		receive("17104948", String.valueOf(out.getValue()), ",\"HolderDetails\":[]");
		assertEquals(1, GlobalApplication.getInstance().getSellList().size());

		// the offline notice counts only as a push (serial 0)
		trade.onResult("websocket_trade", "{\"FunCode\":\"131327\",\"Data\":{\"ReturnCode\":\"12\",\"SerialNumber\":\"4343\"}}");
		run(300);
		// The notice with a non-zero serial must not raise the tas_load_others dialog. The check
		// passes when no dialog shows or when the latest one carries another message.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !main.getString(R.string.tas_load_others)
				.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		// The same frame with serial 0 is a push, and within 2 s the latest dialog carries
		// tas_load_others.
		trade.onResult("websocket_trade", "{\"FunCode\":\"131327\",\"Data\":{\"ReturnCode\":\"12\",\"SerialNumber\":\"0\"}}");
		assertTrue(runUntil(2000, () -> ShadowAlertDialog.getLatestAlertDialog() != null && main.getString(R.string.tas_load_others)
				.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
	}
}
