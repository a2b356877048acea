/*
 * Two market-close flows over the holdings that loginHolding() sets up. Each opens a row's popup,
 * fills in the close screen, confirms the confirmation and result dialogs, and then checks the
 * trade tabs for the new state. The first closes the whole gold long from the position list and
 * expects the ky_text figure to change. The second closes one lot of the silver short from the
 * summary, after a zero quantity has been refused.
 */
package com.calrafen.tas.orders;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.ClosedTicketFragment;
import com.calrafen.tas.fragment.Trade.PositionFragment;
import com.calrafen.tas.fragment.Trade.SummaryFragment;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** Closing at market (ToClosedFragment/ClosedFragment) from the position popup and from the summary popup. */
public class CloseOrderTest extends Orders {
	@Test
	public void closeAtMarketFromAPosition() throws Exception {
		MainFragmentActivity main = loginHolding();
		tab(main, "持仓", PositionFragment.class, "黄金9999|买入 2手|");
		TextView availableView = page(main, PositionFragment.class).getView().findViewById(R.id.ky_text);
		// Captured before the close so the later wait can see it change.
		String available = availableView.getText().toString();
		PopupWindow popup = tapRow(main.findViewById(R.id.tas_position_list), "黄金9999|买入 2手|");
		popup.getContentView().findViewById(R.id.market_closed).performClick();
		// Waits until the close screen has filled in the position's code.
		assertTrue(runUntil(5000, () -> !((TextView) shown(main, R.id.detail_code)).getText().toString().isEmpty()));
		String screen = shownTexts(main.getWindow().getDecorView());
		// Each label is followed by its value. Closing a long shows the direction 卖出.
		assertTrue(screen, screen.contains("持仓数量：|2|") && screen.contains("方向：|卖出|"));
		shown(main, R.id.closed).performClick();
		String confirm = awaitDialog("交易确认");
		assertTrue(confirm, confirm.contains("黄金9999|") && confirm.contains("卖出|"));
		// The first positive press confirms the order; the next dialog reports the close.
		press(DialogInterface.BUTTON_POSITIVE);
		awaitDialog(main.getString(R.string.prompt_str_content_close));
		press(DialogInterface.BUTTON_POSITIVE); // back to the trade tabs

		// The closed position must leave the list, and the figure read earlier must change.
		assertTrue(runUntil(5000, () -> !shownTexts(main.findViewById(R.id.tas_position_list)).contains("黄金9999")));
		assertTrue(runUntil(5000, () -> !available.equals(availableView.getText().toString())));
		String closed = tab(main, "平仓", ClosedTicketFragment.class, "黄金9999|卖出 2手|");
		assertTrue(closed, closed.contains("黄金9999|卖出 2手|"));
	}

	@Test
	public void closeAtMarketFromTheSummary() throws Exception {
		MainFragmentActivity main = loginHolding();
		String summary = tab(main, "汇总", SummaryFragment.class, "白银延期|卖出 3手|");
		PopupWindow popup = tapRow(list(page(main, SummaryFragment.class).getView()), "白银延期|卖出 3手|");
		popup.getContentView().findViewById(R.id.tas_pingcang).performClick();
		assertTrue(runUntil(5000, () -> "白银延期".equals(((TextView) shown(main, R.id.step2_production)).getText().toString())));
		type(main, R.id.step2_edit, "0.0"); // a zero quantity, also written with a decimal point, is refused
		shown(main, R.id.closed).performClick();
		awaitDialog(main.getString(R.string.tas_num_zero));
		press(DialogInterface.BUTTON_POSITIVE);
		type(main, R.id.step2_edit, "1");
		shown(main, R.id.closed).performClick();
		String confirm = awaitDialog("交易确认");
		// Closing a short is a buy.
		assertTrue(confirm, confirm.contains("白银延期|") && confirm.contains("买入|"));
		press(DialogInterface.BUTTON_POSITIVE);
		awaitDialog(main.getString(R.string.prompt_str_content_close));
		press(DialogInterface.BUTTON_POSITIVE);

		// Closing one of three lots leaves 卖出 2手, and the gold long is untouched.
		String after = tab(main, "汇总", SummaryFragment.class, "白银延期|卖出 2手|");
		assertTrue(summary + " → " + after, after.contains("白银延期|卖出 2手|") && after.contains("黄金9999|买入 2手|"));
		assertFalse(after.contains("卖出 3手"));
	}
}
