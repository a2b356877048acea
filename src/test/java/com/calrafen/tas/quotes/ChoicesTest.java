/*
 * Drives the choices page (自选) end to end through the Quotes helpers. Goods are added from the
 * popup of a quotes board row and checked in the PreferenceStore under a preference name taken
 * from GlobalApplication. They are then shown on the choices page with prices that keep updating.
 * The first test uses the business preference name and removes the goods again. The second logs in
 * to trade, so additions land under the trade preference name and the choices page starts on its
 * trade view. Replies and ticks arrive asynchronously, so each tap is followed by a fixed run or a
 * runUntil on the expected state.
 */
package com.calrafen.tas.quotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

public class ChoicesTest extends Quotes {
	/**
	 * Adds 黄金9999 from row 0 of the board, then drops the in-memory goods list to act as a
	 * restart, then deletes the goods from the choices page. After the delete the stored key list
	 * must be gone entirely, not just emptied.
	 */
	@Test
	public void addFromQuotesKeepOverRestartAndRemove() throws Exception {
		ListView board = board();
		PopupWindow popup = tapRow(board, 0);
		popup.getContentView().findViewById(R.id.market_optional).performClick();
		// run(300) lets the click's work post the toast and write the preference before the
		// asserts read them.
		run(300);
		assertEquals("黄金9999 已添加到自选", toast());
		String key = GlobalApplication.getInstance().getBusinessPreferenceName();
		// The business preference name is the key under which added goods codes are kept; AU9999
		// is the code stored for the 黄金9999 row.
		assertTrue(new PreferenceStore().containsKeyValue(key, "AU9999"));

		// the app ends (its memory with it) and starts again: the choices page lists the stored goods with prices
		GlobalApplication.getInstance().getBusinessGoodsList().clear();
		// The in-memory goods list was cleared just above, so the page can only show the goods by
		// reading the stored codes and loading their quotes again.
		tab(R.id.SelfButton);
		ListView list = (ListView) top().findViewById(R.id.choices_info_list);
		// Waits up to 10 s until the single row's buy price no longer reads def_value, which shows
		// a price has been filled in.
		assertTrue(runUntil(10000, () -> list.getChildCount() == 1
				&& !app().getString(R.string.def_value).equals(text(list.getChildAt(0), R.id.tas_buy_price))));
		assertEquals("黄金9999", text(list.getChildAt(0), R.id.tas_market_goods_name).trim());
		// A sale price above 500 shows a gold quote was parsed into the row.
		assertTrue(Double.parseDouble(text(list.getChildAt(0), R.id.tas_sale_price)) > 500);
		// live prices keep coming
		String time = text(list.getChildAt(0), R.id.tas_market_time);
		// The time is captured first; waiting for it to change shows a later tick reached the row,
		// beyond the first load.
		assertTrue(runUntil(10000, () -> !time.equals(text(list.getChildAt(0), R.id.tas_market_time))));
		screenshot(top(), "choices");

		// removed from the choices page: the app's empty text shows and nothing stays stored
		popup = tapRow(list, 0);
		// The popup of a choices row is used here for its market_delete_optional action.
		popup.getContentView().findViewById(R.id.market_delete_optional).performClick();
		run(300);
		assertEquals("黄金9999 已从自选中删除", toast());
		TextView empty = (TextView) top().findViewById(R.id.txt_no_choices_area);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(app().getString(R.string.tas_no_choices), empty.getText().toString());
		// With no goods left the list is GONE and txt_no_choices_area shows tas_no_choices in its
		// place.
		assertEquals(View.GONE, list.getVisibility());
		assertFalse(new PreferenceStore().containsKeyValue(key, "AU9999"));
		// getKeyValues returns null, not an empty array, once the last code is removed.
		assertNull(new PreferenceStore().getKeyValues(key));
	}

	/**
	 * Logs in to trade as account 10001 and checks that choices are kept per account type. The
	 * code lands under the trade preference name only, the choices page shows it on its trade
	 * view, and the business view stays empty.
	 */
	@Test
	public void tradeViewListsTheAccountsStoredGoodsWithLivePrices() throws Exception {
		MainFragmentActivity main = loginTrade("10001", "123456");
		tab(R.id.BusinessButton);
		// The trade account's board lists three goods; the null check covers market_info_list not
		// existing yet right after the tab switch.
		assertTrue(runUntil(15000, () -> main.findViewById(R.id.market_info_list) != null
				&& ((ListView) main.findViewById(R.id.market_info_list)).getChildCount() == 3));
		// added from the quotes of the trade account: kept under the account, not among the business choices
		tapRow((ListView) main.findViewById(R.id.market_info_list), 1).getContentView().findViewById(R.id.market_optional).performClick();
		run(300);
		assertEquals("白银延期 已添加到自选", toast());
		// Row 1 is 白银延期, stored as the code AGTD; the array holds exactly that one code.
		assertArrayEquals(new String[] { "AGTD" }, new PreferenceStore().getKeyValues(GlobalApplication.getInstance().getTradePreferenceName()));
		// Nothing reaches the business list: its key has no values at all.
		assertNull(new PreferenceStore().getKeyValues(GlobalApplication.getInstance().getBusinessPreferenceName()));

		// the choices page opens on its trade view: the stored goods with the trade quotes, which keep coming
		tab(R.id.SelfButton);
		ListView list = (ListView) main.findViewById(R.id.choices_info_list);
		// tas_trader being selected means the page opened on the trade view without a tap.
		assertTrue(main.findViewById(R.id.tas_trader).isSelected());
		assertTrue(runUntil(10000, () -> list.getChildCount() == 1));
		assertEquals("白银延期", text(list.getChildAt(0), R.id.tas_market_goods_name).trim());
		double bid = Double.parseDouble(text(list.getChildAt(0), R.id.tas_buy_price)), ask = Double.parseDouble(text(list.getChildAt(0), R.id.tas_sale_price));
		// Silver quotes lie above 5000 and the ask must exceed the bid, so both columns carry a
		// real two-sided quote.
		assertTrue(bid > 5000 && ask > bid);
		String time = text(list.getChildAt(0), R.id.tas_market_time);
		assertTrue(runUntil(10000, () -> !time.equals(text(list.getChildAt(0), R.id.tas_market_time))));
		screenshot(main, "trade-choices");
		// the business view holds its own list, empty here; back on the trade view the goods show again
		main.findViewById(R.id.tas_business).performClick();
		// run(300) lets the view switch settle before the empty text is read.
		run(300);
		assertEquals(View.VISIBLE, main.findViewById(R.id.txt_no_choices_area).getVisibility());
		assertEquals(app().getString(R.string.tas_no_choices), ((TextView) main.findViewById(R.id.txt_no_choices_area)).getText().toString());
		main.findViewById(R.id.tas_trader).performClick();
		// Back on the trade view the same list must be visible again with its one 白银延期 row, so
		// switching views keeps the trade list.
		assertTrue(runUntil(5000, () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1
				&& "白银延期".equals(text(list.getChildAt(0), R.id.tas_market_goods_name).trim())));
	}
}
