/*
 * From the quotes board, the gold row's popup closes the 2-lot long and then opens a new position
 * with the goods already chosen. Each order passes through the same confirmation and result
 * dialogs, pressed in turn. The positions tab must then show one lot of gold bought and no longer
 * two.
 */
package com.calrafen.tas.orders;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.PositionFragment;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** The quotes board's goods popup (行情 → a row): 平买仓 closes the long of that goods, 开仓 opens with the goods chosen. */
public class QuotesPopupOrderTest extends Orders {
	@Test
	public void closeAndOpenFromTheQuotesPopup() throws Exception {
		MainFragmentActivity main = loginHolding();
		main.findViewById(R.id.BusinessButton).performClick();
		// Waits longer here for the board's gold row than for the other screens.
		assertTrue(runUntil(15000, () -> shownTexts(main.findViewById(R.id.market_info_list)).contains("黄金9999|")));
		ListView board = main.findViewById(R.id.market_info_list);

		tapRow(board, "黄金9999|").getContentView().findViewById(R.id.market_close_buy).performClick();
		// The close screen comes filled with the goods and the whole held quantity, 2.
		assertTrue(runUntil(5000, () -> "黄金9999".equals(((TextView) shown(main, R.id.step2_production)).getText().toString())
				&& "2".equals(((TextView) shown(main, R.id.step2_edit)).getText().toString())));
		shown(main, R.id.closed).performClick();
		awaitDialog("交易确认");
		press(DialogInterface.BUTTON_POSITIVE);
		awaitDialog(main.getString(R.string.prompt_str_content_close));
		press(DialogInterface.BUTTON_POSITIVE);

		// The board is waited on again before the second popup.
		assertTrue(runUntil(5000, () -> shownTexts(board).contains("黄金9999|")));
		tapRow(board, "黄金9999|").getContentView().findViewById(R.id.market_accumulate).performClick();
		assertTrue(runUntil(5000, () -> "黄金9999".equals(((TextView) shown(main, R.id.step2_production)).getText().toString())));
		shown(main, R.id.open).performClick();
		awaitDialog("交易确认");
		press(DialogInterface.BUTTON_POSITIVE);
		awaitDialog(main.getString(R.string.prompt_str_content_open));
		press(DialogInterface.BUTTON_POSITIVE);
		// Leaves the order screen so the trade tabs can be reached.
		shown(main, R.id.tas_back_settings).performClick();

		main.findViewById(R.id.TraderButton).performClick();
		assertTrue(runUntil(5000, () -> main.findViewById(R.id.indicator) != null && find(main.findViewById(R.id.indicator), "持仓") != null));
		String positions = tab(main, "持仓", PositionFragment.class, "黄金9999|买入 1手|");
		// No quantity was typed for the open, and the new position shows 1 lot. The absence of 2
		// lots shows the close went through.
		assertTrue(positions, positions.contains("黄金9999|买入 1手|") && !positions.contains("黄金9999|买入 2手|"));
	}
}
