/*
 * Walks the quotes board as a new user sees it. It covers the first market sort's goods with
 * prices, live ticks that change the time and colour the prices, the head tabs of market sorts,
 * the drawer listing all sorts, and the action popup of a goods row. Goods arrive after each tap,
 * so every switch is followed by a runUntil on the rows.
 */
package com.calrafen.tas.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrafen.tas.R;

import org.junit.Test;

public class QuotesBoardTest extends Quotes {
	/**
	 * Reads the colour a row's text view is currently drawn in.
	 */
	private static int colour(View row, int id) {
		return ((TextView) row.findViewById(id)).getCurrentTextColor();
	}

	/** Some row's prices are red (above the previous close) or green (below). */
	private static boolean coloured(ListView list) {
		for (int i = 0; i < list.getChildCount(); i++) {
			int c = colour(list.getChildAt(i), R.id.tas_buy_price);
			// Only the RED and GREEN values that QuoteRulesTest expects count; the loop returns at
			// the first row carrying either.
			if (c == 0xFFE51519 || c == 0xFF009900) return true;
		}
		return false;
	}

	/**
	 * One walk through the board: three rows of the first sort, then a second tab with two rows
	 * led by XAUUSD, then back to the first sort through the drawer, then row 1's popup.
	 */
	@Test
	public void quotesByMarketWithLiveTicksTabsDrawerAndPopup() throws Exception {
		ListView list = board();
		// the first sort's goods with their last-day quotes
		assertEquals(3, list.getChildCount());
		assertEquals("黄金9999", text(list.getChildAt(0), R.id.tas_market_goods_name).trim());
		assertEquals("AGTD", text(list.getChildAt(1), R.id.tas_number));
		String time = text(list.getChildAt(0), R.id.tas_market_time);
		double bid = Double.parseDouble(text(list.getChildAt(0), R.id.tas_buy_price));
		double ask = Double.parseDouble(text(list.getChildAt(0), R.id.tas_sale_price));
		assertTrue(bid > 500 && ask > bid);
		// live ticks over the business socket: new time, prices coloured up (red) or down (green)
		assertTrue(runUntil(10000, () -> !time.equals(text(list.getChildAt(0), R.id.tas_market_time))));
		assertTrue(runUntil(10000, () -> coloured(list)));
		screenshot(top(), "board");
		// head tab of the other market sort: its goods, the tab highlighted
		LinearLayout tabs = (LinearLayout) top().findViewById(R.id.tas_goods_item_container);
		// Two market sorts give two head tabs.
		assertEquals(2, tabs.getChildCount());
		tabs.getChildAt(1).performClick();
		assertTrue(runUntil(10000, () -> list.getChildCount() == 2 && "XAUUSD".equals(text(list.getChildAt(0), R.id.tas_number))));
		// The chosen tab's label takes the colour 0xffffa00a.
		assertEquals(0xffffa00a, ((TextView) ((LinearLayout) tabs.getChildAt(1)).getChildAt(0)).getCurrentTextColor());
		assertTrue(runUntil(10000, () -> coloured(list)));
		// the drawer of market sorts: picking 现货延期 brings its goods back
		top().findViewById(R.id.tas_show_market_more).performClick();
		run(500);
		ListView sorts = (ListView) top().findViewById(R.id.tas_lis_maket);
		int spot = -1;
		// Finds 现货延期 by name rather than position; if it appears more than once the last index
		// wins.
		for (int i = 0; i < sorts.getCount(); i++) {
			if ("现货延期".equals(((com.calrafen.tas.business.data.ExcMarSortItemData) sorts.getItemAtPosition(i)).getItemName())) spot = i;
		}
		// Picking the sort from the drawer brings back its three goods, AU9999 first.
		sorts.performItemClick(sorts.getChildAt(spot), spot, spot);
		assertTrue(runUntil(10000, () -> list.getChildCount() == 3 && "AU9999".equals(text(list.getChildAt(0), R.id.tas_number))));
		// a goods row opens the action popup
		PopupWindow popup = tapRow(list, 1);
		assertTrue(popup.isShowing());
		assertEquals("白银延期", ((TextView) popup.getContentView().findViewById(R.id.txt_pop_title)).getText().toString().trim());
		assertEquals(app().getString(R.string.tas_add_optional), ((TextView) popup.getContentView().findViewById(R.id.market_optional)).getText());
		assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.show_chart).getVisibility());
	}
}
