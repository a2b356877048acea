package com.calrafen.tas.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.chart.model.LineSeries;
import com.calrafen.tas.fragment.chart.view.LineChart;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.wheel.WheelView;

import org.junit.Test;

import java.util.List;

/** The chart of a trade account's goods (chart mode 1): its plan, goods switched with the wheel, the timed refresh. */
public class TradeChartTest extends Quotes {
	private int requests(String part) {
		int n = 0;
		for (String r : stubs.requests) if (r.contains(part)) n++;
		return n;
	}

	private static LineChart line(ViewPager pager) {
		return page(pager) == null ? null : (LineChart) page(pager).findViewById(R.id.linechart);
	}

	/** The price the time-sharing page's title shows ("M5:<price> AVG10:<average>"). */
	private static double m5(ViewPager pager) {
		String title = ((TextView) page(pager).findViewById(R.id.lineTitle)).getText().toString();
		return title.startsWith("M5:") ? Double.parseDouble(title.substring(3, title.indexOf(' '))) : 0;
	}

	private static double number(View chart, int id) {
		return Double.parseDouble(((TextView) chart.findViewById(id)).getText().toString());
	}

	/** The trade market's list, its first goods' popup, the chart button. */
	private void openFirstGoodsChart(MainFragmentActivity main) {
		main.findViewById(R.id.BusinessButton).performClick();
		assertTrue(runUntil(15000, () -> main.findViewById(R.id.market_info_list) != null
				&& ((ListView) main.findViewById(R.id.market_info_list)).getChildCount() > 0));
		tapRow(main.findViewById(R.id.market_info_list), 0).getContentView().findViewById(R.id.show_chart).performClick();
	}

	@Test
	public void lastPlansAfterTradeLoginGoodsFromTheWheelAndTimedRefresh() throws Exception {
		MainFragmentActivity main = loginTrade("10001", "123456");
		openFirstGoodsChart(main);
		run(300);
		View chart = main.getSupportFragmentManager().findFragmentByTag("other").getView();
		ViewPager pager = (ViewPager) chart.findViewById(R.id.pager);
		// the trade market's plan (not the business service's plan by date) spans the time-sharing page
		assertTrue(runUntil(15000, () -> line(pager) != null && drawn() && !line(pager).getLineData().isEmpty()));
		assertEquals(1, requests("/QuoteApplicationService/GetLastSettlementPlans"));
		assertEquals(0, requests("/GetSettlementPlan"));
		assertTrue(requests("GetHistoryCycle?cycle=Minute5&topN=-1&symbol=%20%201AU9999") > 0);
		assertEquals("黄金9999", ((TextView) chart.findViewById(R.id.tas_title)).getText().toString().trim());
		assertEquals(View.VISIBLE, chart.findViewById(R.id.tas_trade_operate).getVisibility());
		assertTrue(runUntil(10000, () -> ((ListView) chart.findViewById(R.id.tas_lis_mingxi)).getCount() > 0));
		assertTrue(number(chart, R.id.tas_now_price) < 1000);

		// the title opens the goods wheel: a finger moves it up one row, OK shows that goods
		chart.findViewById(R.id.tas_title).performClick();
		run(300);
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		WheelView wheel = (WheelView) popup.getContentView().findViewById(R.id.goods);
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, row = wheel.getHeight() / 3f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - row * i / 5, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - row, 0));
		popup.getContentView().findViewById(R.id.pop_OkBtn).performClick();
		assertFalse(popup.isShowing());
		assertEquals("白银延期", ((TextView) chart.findViewById(R.id.tas_title)).getText().toString().trim());
		assertTrue(number(chart, R.id.tas_buy) > 5000 && number(chart, R.id.tas_sale) > 5000 && number(chart, R.id.tas_high) > 5000);
		// its line, and the tick pane beside it, follow
		assertTrue(runUntil(10000, () -> drawn() && m5(pager) > 5000 && number(chart, R.id.tas_now_price) > 5000
				&& ((ListView) chart.findViewById(R.id.tas_lis_mingxi)).getCount() > 0));
		assertTrue(requests("GetHistoryCycle?cycle=Minute5&topN=-1&symbol=%20%201%20%20AGTD") > 0);
		assertEquals(1, requests("GetHistoryTik?&symbol=%20%201%20%20AGTD"));
		screenshot(main, "trade-chart");

		// the chart's timer (a java.util.Timer, 20 s then every 15 s on the wall clock, which Robolectric's clock
		// does not move) asks again for the goods shown, and the line is drawn anew from the reply
		Object shown = line(pager).getLineData().get(0);
		assertTrue(runUntil(40000, () -> requests("GetHistoryCycle?cycle=Minute5&topN=-1&symbol=%20%201%20%20AGTD") >= 2
				&& drawn() && line(pager).getLineData().get(0) != shown));
		List<?> closes = ((LineSeries) line(pager).getLineData().get(0)).getPoints();
		assertEquals(m5(pager), (Double) closes.get(closes.size() - 1), 0.005);
		assertTrue(m5(pager) > 5000);
	}

	@Test
	public void aPlanReplyWithoutThisMarketsPlanShowsThePlanError() throws Exception {
		restartStubs(data -> data.getAsJsonArray("plans").remove(0));
		MainFragmentActivity main = loginTrade("10001", "123456");
		openFirstGoodsChart(main);
		assertTrue(runUntil(15000, () -> main.getString(R.string.tas_plants_untrust).equals(dialogText())));
		assertEquals(1, requests("/QuoteApplicationService/GetLastSettlementPlans"));
	}
}
