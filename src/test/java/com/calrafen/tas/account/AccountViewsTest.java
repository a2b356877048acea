/*
 * Restarts the servers with edited data or uses the defaults, logs in, and checks what each trade
 * tab shows. It taps the tab title and reads the flattened texts of the matching fragment. The
 * first test seeds orders for 10001 and compares every list and the funds page against them. The
 * second logs in as 10002 without edited data. It expects each page's empty message, and 50000.00
 * in jz_text.
 */
package com.calrafen.tas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.AccountCostFragment;
import com.calrafen.tas.fragment.Trade.ClosedTicketFragment;
import com.calrafen.tas.fragment.Trade.PositionFragment;
import com.calrafen.tas.fragment.Trade.SummaryFragment;
import com.calrafen.tas.fragment.Trade.TradeDetailFragment;
import com.calrafen.tas.fragment.Trade.UndoFragment;
import com.calrafen.tas.view.MainFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The account views of the trade screen: positions, summary, pending orders, trade details, closed tickets, funds. */
public class AccountViewsTest extends Host {
	/**
	 * Builds one order record with the field names the server data uses. EntrustPrice is left out
	 * when price is null.
	 */
	public static JsonObject order(String account, String type, String goods, int side, int qty, String price) {
		JsonObject o = new JsonObject();
		o.addProperty("TradeCode", account);
		o.addProperty("OrderType", type);
		o.addProperty("GoodsCode", goods);
		o.addProperty("BuyOrSell", side);
		o.addProperty("EntrustQuantity", qty);
		if (price != null) o.addProperty("EntrustPrice", price);
		return o;
	}

	/** 10001 already trades: a gold long of 2 (after 1 of 3 closed), a silver short of 3, a platinum buy order at 200.00. */
	public static void accountThatTrades(JsonObject data) {
		JsonArray orders = new JsonArray();
		// The three gold records total 3 bought and 1 sold, matching the long of 2 after 1 was
		// closed. Only the platinum record carries a price.
		orders.add(order("10001", "100", "AU9999", 0, 1, null));
		orders.add(order("10001", "100", "AU9999", 0, 2, null));
		orders.add(order("10001", "101", "AU9999", 1, 1, null));
		orders.add(order("10001", "100", "AGTD", 1, 3, null));
		orders.add(order("10001", "102", "PT9995", 0, 1, "200.00"));
		data.add("orders", orders);
	}

	/** Taps the trade screen's tab and waits until its page shows all the texts. */
	String tab(MainFragmentActivity main, String title, Class<? extends Fragment> page, String... expected) {
		// The title is found by exact text under the indicator, so it must equal the adapter's
		// page title.
		find(main.findViewById(R.id.indicator), title).performClick();
		// A one-element array lets the lambda keep the last text it saw for the assertion
		// messages.
		String[] seen = { "" };
		// The wait's result is ignored; the asserts below report which expected text is missing.
		runUntil(5000, () -> {
			for (Fragment f : main.getSupportFragmentManager().getFragments()) {
				// If several fragments of the class exist, the last one in the manager's list
				// wins.
				if (page.isInstance(f)) seen[0] = shownTexts(f.getView());
			}
			for (String e : expected) if (!seen[0].contains(e)) return false;
			return true;
		});
		for (String e : expected) assertTrue(title + " shows " + e + " in " + seen[0], seen[0].contains(e));
		return seen[0];
	}

	@Test
	public void viewsShowTheAccountsPositionsOrdersDealsAndFunds() throws Exception {
		restartStubs(AccountViewsTest::accountThatTrades);
		MainFragmentActivity main = loginTrade("10001", "123456");

		tab(main, "持仓", PositionFragment.class, "黄金9999|买入 2手|", "白银延期|卖出 3手|");
		screenshot(main, "positions");
		// the positions page shows the used margin as String.valueOf gives it (2930.4), the funds page with two decimals
		String[] shownMargin = { "" };
		// Waits until the visible positions page has filled its margin text.
		assertTrue(runUntil(10000, () -> {
			for (Fragment f : main.getSupportFragmentManager().getFragments()) {
				if (f instanceof PositionFragment && f.isVisible()) shownMargin[0] = ((PositionFragment) f).marginTextView.getText().toString();
			}
			return !shownMargin[0].isEmpty();
		}));
		// Rounds the shown margin to two decimals, as the funds page prints it. For example,
		// 2930.4 becomes 2930.40.
		String margin = new java.math.BigDecimal(shownMargin[0]).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
		tab(main, "汇总", SummaryFragment.class, "黄金9999|买入 2手|", "白银延期|卖出 3手|");
		// The pending platinum order shows side and quantity, state, and price as separate texts.
		tab(main, "委托", UndoFragment.class, "铂金9995|买入 1手 , 已委托|200.00|");
		// The deals page lists all four filled gold and silver records, but not the priced
		// platinum order.
		tab(main, "成交", TradeDetailFragment.class, "白银延期|卖出 3手|", "黄金9999|卖出 1手|", "黄金9999|买入 2手|",
				"黄金9999|买入 1手|");
		// Only the sell of 1 gold shows up as a closed ticket.
		tab(main, "平仓", ClosedTicketFragment.class, "黄金9999|卖出 1手|");

		main.findViewById(R.id.tas_cost).performClick();
		String[] funds = { "" };
		boolean shown = runUntil(30000, () -> {
			for (Fragment f : main.getSupportFragmentManager().getFragments()) {
				if (f instanceof AccountCostFragment) funds[0] = shownTexts(f.getView());
			}
			// Both values must appear as whole texts: the account is bounded by separators on both
			// sides, and the margin by the one after it.
			return funds[0].contains("|10001|") && funds[0].contains(margin + "|");
		});
		assertTrue("margin " + margin + " in " + funds[0], shown);
		screenshot(main, "funds");
		assertTrue(funds[0], funds[0].contains("CNY"));
	}

	@Test
	public void anAccountWithoutTradesShowsEmptyViews() throws Exception {
		MainFragmentActivity main = loginTrade("10002", "654321");
		// Wrapping the message in separators requires it to be the whole text of one view.
		tab(main, "持仓", PositionFragment.class, "|" + main.getString(R.string.tas_no_position_tick) + "|");
		tab(main, "汇总", SummaryFragment.class, "|" + main.getString(R.string.tas_no_summary_data) + "|");
		tab(main, "委托", UndoFragment.class, "|" + main.getString(R.string.tas_no_undo_data) + "|");
		tab(main, "成交", TradeDetailFragment.class, "|" + main.getString(R.string.tas_no_detail_data) + "|");
		tab(main, "平仓", ClosedTicketFragment.class, "|" + main.getString(R.string.tas_no_close_data) + "|");
		// Without any trades, jz_text shows 50000.00.
		assertEquals("50000.00", ((TextView) main.findViewById(R.id.jz_text)).getText().toString());
	}
}
