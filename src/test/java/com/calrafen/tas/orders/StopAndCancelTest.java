/*
 * Stop-loss and take-profit on the gold long are set, changed and cancelled through the position
 * popup. Meanwhile the 委托 tab shows the resulting gold sell order and then its removal. A second
 * test cancels the pending platinum order, backing out once before confirming. stops() runs one
 * set-or-modify round: popup button, both prices, confirmation, result, and back to the positions.
 * Each step waits on visible texts because the screens update after the stubs reply.
 */
package com.calrafen.tas.orders;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.PositionFragment;
import com.calrafen.tas.fragment.Trade.UndoFragment;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** Stop-loss/take-profit of a position (LimitClosedFragment: 103, 123; cancel 111) and cancelling a pending order (UndoFragment, 111). */
public class StopAndCancelTest extends Orders {
	/** Sets stop-loss and take-profit through the popup button and confirms; returns the position list after the result. */
	private String stops(MainFragmentActivity main, int button, String stopLoss, String takeProfit) {
		ListView positions = main.findViewById(R.id.tas_position_list);
		tapRow(positions, "黄金9999|买入 2手|").getContentView().findViewById(button).performClick();
		assertTrue(runUntil(5000, () -> shownTexts(shown(main, R.id.detail_code)).length() > 1)); // the position's ticket shows
		type(main, R.id.step2_edit, stopLoss);
		type(main, R.id.step3_edit, takeProfit);
		shown(main, R.id.closed).performClick();
		String confirm = awaitDialog("交易确认");
		// The confirmation must echo both prices that were typed.
		assertTrue(confirm, confirm.contains("止损价：|" + stopLoss + "|") && confirm.contains("止盈价：|" + takeProfit + "|"));
		press(DialogInterface.BUTTON_POSITIVE);
		awaitDialog(main.getString(R.string.prompt_str_content_close));
		press(DialogInterface.BUTTON_POSITIVE);
		shown(main, R.id.tas_back_settings).performClick();
		// This wait is not asserted. The caller checks the returned text, which holds the prices
		// once they arrive.
		runUntil(5000, () -> shownTexts(positions).contains("|" + stopLoss + "|" + takeProfit + "|"));
		return shownTexts(positions);
	}

	@Test
	public void stopsAreSetModifiedAndCancelledFromThePositionPopup() throws Exception {
		MainFragmentActivity main = loginHolding();
		tab(main, "持仓", PositionFragment.class, "黄金9999|买入 2手|");
		String set = stops(main, R.id.limit_closed, "500.00", "600.00");
		assertTrue(set, set.contains("黄金9999|买入 2手|") && set.contains("|500.00|600.00|"));
		// Setting the stops adds a 2-lot gold sell order to the 委托 tab.
		String orders = tab(main, "委托", UndoFragment.class, "黄金9999|卖出 2手");
		assertTrue(orders, orders.contains("黄金9999|卖出 2手"));

		tab(main, "持仓", PositionFragment.class, "黄金9999|买入 2手|");
		String modified = stops(main, R.id.tas_limit_modify, "510.00", "600.00");
		assertTrue(modified, modified.contains("|510.00|600.00|"));

		ListView positions = main.findViewById(R.id.tas_position_list);
		PopupWindow popup = tapRow(positions, "黄金9999|买入 2手|");
		popup.getContentView().findViewById(R.id.tas_limit_cancel).performClick();
		awaitDialog(main.getString(R.string.tas_operate_success));
		press(DialogInterface.BUTTON_POSITIVE);
		// Once the stops are cancelled, the row shows its 建仓价 label and no longer shows 510.00.
		assertTrue(runUntil(5000, () -> shownTexts(positions).contains("建仓价 ") && !shownTexts(positions).contains("510.00")));
		// Waiting for the platinum order means the tab has loaded before the check that the gold
		// order is gone.
		tab(main, "委托", UndoFragment.class, "铂金9995");
		View orderPage = page(main, UndoFragment.class).getView();
		assertTrue(shownTexts(orderPage), runUntil(5000, () -> !shownTexts(orderPage).contains("黄金9999")));
	}

	@Test
	public void aPendingOrderIsCancelledFromTheOrdersTab() throws Exception {
		MainFragmentActivity main = loginHolding();
		tab(main, "委托", UndoFragment.class, "铂金9995|买入 1手");
		View page = page(main, UndoFragment.class).getView();
		PopupWindow popup = tapRow(list(page), "铂金9995|买入 1手");
		popup.getContentView().findViewById(R.id.tas_delete_undo_goods).performClick();
		awaitDialog("撤销该委托");
		// The negative button must leave the order listed.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shownTexts(page).contains("铂金9995|买入 1手"));

		// The row is tapped again to open a new popup before confirming the cancel.
		tapRow(list(page), "铂金9995|买入 1手").getContentView().findViewById(R.id.tas_delete_undo_goods).performClick();
		awaitDialog("撤销该委托");
		press(DialogInterface.BUTTON_POSITIVE);
		awaitDialog(main.getString(R.string.tas_operate_success));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(runUntil(5000, () -> !shownTexts(page).contains("铂金9995")));
	}
}
