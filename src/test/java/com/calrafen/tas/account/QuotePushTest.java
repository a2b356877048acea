/*
 * Logs in to an account with two positions and reads the open price, current price and profit of
 * both rows. It then waits for a pushed quote to change a current price. Each reading is checked
 * by consistent, which works out each row's profit, the floating profit, the net worth and the
 * risk rate from the figures on screen plus the balance held by the application. The open price
 * must stay put while the current price moves, and each non-zero profit must be drawn in the
 * colour of its sign.
 */
package com.calrafen.tas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrafen.tas.Host;
import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.AccountCostData;
import com.calrafen.tas.view.MainFragmentActivity;

import org.junit.Test;

/** Live quote pushes move the prices of the positions, and the profit, net worth and risk rate follow them. */
public class QuotePushTest extends Host {
	private static double num(View row, int id) {
		// The percent and plus signs are stripped before parsing, so "+12.50" gives 12.5 and
		// "3.25%" gives 3.25. A minus sign is kept.
		return Double.parseDouble(((TextView) row.findViewById(id)).getText().toString().replace("%", "").replace("+", ""));
	}

	/** The rows of the positions list: {open, now, profit} of the gold long of 2 and the silver short of 3. */
	private static double[][] rows(MainFragmentActivity main) {
		ListView list = main.findViewById(R.id.tas_position_list);
		double[][] r = new double[2][];
		// Only rows the list has laid out as children are read, and a row naming neither
		// instrument is skipped. An entry stays null until its row is seen, and callers wait on
		// that.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			String name = ((TextView) row.findViewById(R.id.tas_posi_name)).getText().toString();
			int k = "黄金9999".equals(name) ? 0 : "白银延期".equals(name) ? 1 : -1;
			if (k >= 0) r[k] = new double[] { num(row, R.id.tas_posi_open_price), num(row, R.id.tas_posi_now), num(row, R.id.tas_posi_profit) };
		}
		return r;
	}

	private static double header(MainFragmentActivity main, int id) {
		// The header figures sit in the list's parent view, not in the list, so they are looked up
		// there.
		return num(((ViewGroup) main.findViewById(R.id.tas_position_list).getParent()), id);
	}

	/** The figures shown agree with the rule: long (now-open)*qty, short (open-now)*qty; net = balance + profit; risk = margin / net. */
	private static boolean consistent(MainFragmentActivity main, double[][] r) {
		if (r[0] == null || r[1] == null) return false;
		// Gold is long 2 and silver is short 3. For example, gold opened at 500 and now at 502
		// gives 2*(502-500)=4; silver opened at 5000 and now at 4990 gives 3*(5000-4990)=30.
		double gold = 2 * (r[0][1] - r[0][0]), silver = 3 * (r[1][0] - r[1][1]);
		double balance = Double.parseDouble(((AccountCostData) GlobalApplication.getInstance().getHoldList().get(0)).getCurrentBalance());
		double net = header(main, R.id.jz_text), margin = header(main, R.id.zybzj_text);
		// Every comparison allows 0.006, which lets two-decimal screen rounding still agree. The
		// risk rate is margin over net as a percent rounded to two places: margin 1000 and net
		// 100004 give round(99.996)/100 = 1.00.
		return Math.abs(r[0][2] - gold) < 0.006 && Math.abs(r[1][2] - silver) < 0.006
				&& Math.abs(header(main, R.id.fd_text) - (r[0][2] + r[1][2])) < 0.006
				&& Math.abs(net - (balance + r[0][2] + r[1][2])) < 0.006
				&& Math.abs(header(main, R.id.fx_text) - Math.round(margin / net * 10000) / 100.0) < 0.006;
	}

	@Test
	public void pushedQuotesMoveThePricesAndTheFiguresFollow() throws Exception {
		restartStubs(AccountViewsTest::accountThatTrades);
		MainFragmentActivity main = loginTrade("10001", "123456");
		// Both rows must be present before the first reading is kept as the baseline that later
		// readings are compared with.
		assertTrue(runUntil(5000, () -> rows(main)[0] != null && rows(main)[1] != null));
		double[][] first = rows(main);
		screenshot(main, "quotes-1");

		// A reading counts only once a current price has moved and every figure agrees. A screen
		// that is only part-way through updating is therefore waited through, for up to 15 s.
		assertTrue("a pushed quote changes the prices shown", runUntil(15000, () -> {
			double[][] r = rows(main);
			return r[0] != null && r[1] != null && (r[0][1] != first[0][1] || r[1][1] != first[1][1]) && consistent(main, r);
		}));
		double[][] now = rows(main);
		screenshot(main, "quotes-2");
		// A delta of 0 demands the exact same open price, because a push must change only the
		// current price.
		assertEquals(first[0][0], now[0][0], 0);
		// the profit's colour says its sign: the app's rise colour above zero, fall colour below
		ListView list = main.findViewById(R.id.tas_position_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView profit = list.getChildAt(i).findViewById(R.id.tas_posi_profit);
			double p = num(list.getChildAt(i), R.id.tas_posi_profit);
			// Zero profit is skipped, since it has no sign for a colour to show.
			if (p != 0) assertEquals(p > 0 ? 0xFFE51519 : 0xFF009900, profit.getCurrentTextColor());
		}
	}
}
